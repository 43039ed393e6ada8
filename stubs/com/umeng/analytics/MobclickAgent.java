// Stand-in for Umeng analytics (not served by any registry): it keeps the calls the app makes
// and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Empty here, unlike Umeng, whose call records the session for its statistics.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
