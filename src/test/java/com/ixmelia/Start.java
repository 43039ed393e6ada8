/*
 * launch finds the launcher activity through the package manager rather than a fixed class, so the
 * run follows the manifest. It waits for downloads before returning, and SubscriptionTest reuses
 * it. texts walks the view tree depth first.
 */
package com.ixmelia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, against the server replacement, opens the launcher
 * screen that the manifest names and prints what it shows: mvn -B -q test -Dtest=Start
 */
public class Start extends WithServer {

	@Test
	public void run() throws Exception {
		System.out.println(texts(launch().findViewById(android.R.id.content)).trim());
	}

	/** The launcher screen of the manifest, created, shown and loaded. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.beldelin");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		Class<T> screen = (Class<T>) Class.forName(launcher.activityInfo.name);
		T shown = Robolectric.buildActivity(screen, main).setup().get();
		waitForDownloads();
		return shown;
	}

	/** The shown texts, one row of a list to a line. */
	private static String texts(View view) {
		// A hidden or gone view drops its whole subtree from the output.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String child = texts(((ViewGroup) view).getChildAt(i));
			// Each row of an AdapterView starts on a new indented line. Other groups join their
			// children directly, and each TextView adds one trailing space. For example, rows A
			// and B print "\n  A\n  B".
			out.append(view instanceof AdapterView ? "\n  " + child.trim() : child);
		}
		return out.toString();
	}
}
