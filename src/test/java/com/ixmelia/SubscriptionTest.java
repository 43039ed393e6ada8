/*
 * Checks the screen the app launches with. It lists the accounts that user 0 follows, and tapping
 * a row opens ClickedItemSub with that account's name. Toggling an account in the chooser changes
 * the server's follow set and, once the chooser returns, the launcher list. toggle returns the
 * box's state before the tap, so the first call must see it unchecked and the second checked.
 */
package com.ixmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.beldelin.R;
import com.ixmelia.activity.subscript.ChooseSubActivity;
import com.ixmelia.activity.subscript.ClickedItemSub;
import com.ixmelia.entity.SubscriptDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SubscriptionTest extends WithServer {

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every item must be a SubscriptDesc; the name comes from its nested publ part.
			names.add(((SubscriptDesc) list.getAdapter().getItem(i)).getPubl().getPublicName());
		}
		return names;
	}

	private static String opened(Activity from) {
		// Builds ClickedItemSub from the intent the screen just started, so the name shown is the
		// one that intent carried.
		Intent intent = shadowOf(from).getNextStartedActivity();
		TextView name = Robolectric.buildActivity(ClickedItemSub.class, intent).setup().get().findViewById(R.id.tv_name);
		return name.getText().toString();
	}

	@Test
	public void launcherListsTheUsersSubscriptionsAndARowOpensItsPage() throws Exception {
		Activity mine = Start.launch();
		ListView list = mine.findViewById(R.id.lv_dingyue);
		assertEquals(Arrays.asList("每日推荐", "今日资讯"), names(list));
		list.performItemClick(null, 1, 1);
		assertEquals("今日资讯", opened(mine));
	}

	/**
	 * Opens the chooser from my list, taps the category and toggles its first account, then goes back
	 * by the screen's button or the system's back key.
	 */
	private boolean toggle(Activity mine, int category, boolean backKey) throws Exception {
		mine.findViewById(R.id.tv_hint).performClick();
		Intent request = shadowOf(mine).getNextStartedActivity();
		ChooseSubActivity choose = Robolectric.buildActivity(ChooseSubActivity.class, request).setup().get();
		ListView categories = choose.findViewById(R.id.lv_1);
		ListView accounts = choose.findViewById(R.id.lv_2);
		categories.performItemClick(null, category, category);
		waitForDownloads();
		// The tapped category must be painted differently from row 0, which shows the adapter's
		// selected position moved.
		assertNotEquals(((ColorDrawable) categories.getAdapter().getView(0, null, categories).getBackground()).getColor(),
				((ColorDrawable) categories.getAdapter().getView(category, null, categories).getBackground()).getColor());
		accounts.performItemClick(null, 0, 0);
		assertEquals(names(accounts).get(0), opened(choose));
		CheckBox box = accounts.getAdapter().getView(0, null, accounts).findViewById(R.id.iv_check);
		boolean wasChecked = box.isChecked();
		box.performClick();
		// Assumes the first account of the chosen category has id 4, as in category 2. The wait
		// ends once user 0's set on the server has flipped.
		waitFor(() -> server.subscriptions("0").contains(4) != wasChecked);
		if (backKey) {
			choose.onBackPressed();
		} else {
			choose.findViewById(R.id.btn_back).performClick();
		}
		assertTrue(choose.isFinishing());
		// Robolectric does not hand the chooser's result back on its own, so its result code is
		// delivered to the launcher by hand, with null data.
		shadowOf(mine).receiveResult(request, shadowOf(choose).getResultCode(), null);
		waitForDownloads();
		return wasChecked;
	}

	@Test
	public void checkingAnAccountSubscribesAndUncheckingRemoves() throws Exception {
		Activity mine = Start.launch();
		ListView list = mine.findViewById(R.id.lv_dingyue);
		assertEquals(false, toggle(mine, 2, false));
		assertEquals(Arrays.asList("每日推荐", "今日资讯", "时尚周刊"), names(list));
		assertEquals(true, toggle(mine, 2, true));
		assertEquals(Arrays.asList("每日推荐", "今日资讯"), names(list));
	}
}
