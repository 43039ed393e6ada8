// Stand-in for the WeChat callback screen of the Umeng social SDK (a sign-in/share service that
// is not rebuilt here): with no WeChat to answer, it closes as soon as it opens.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
