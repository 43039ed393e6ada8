/*
 * Drives the news screens. One is an item's picture gallery, with one indicator dot per picture
 * and a mark that follows the selection. The other is the paged comment list: pulling up appends
 * the next page and pulling down reloads the first. In the seed, news 1 has three pictures and
 * seven comments and news 2 has no pictures. Broken answers come from a raw socket that
 * http.proxyPort points at for the rest of the test.
 */
package com.ixmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldelin.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmelia.activity.news.AdItemClickSecondActivity;
import com.ixmelia.activity.news.DiscussActivity;
import com.ixmelia.entity.AdEntity;
import com.ixmelia.view.MyGallery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class NewsTest extends WithServer {

	private static Activity gallery(int newsId) {
		Intent intent = new Intent().putExtra("position", newsId).putExtra("tittle", "发布会");
		return Robolectric.buildActivity(AdItemClickSecondActivity.class, intent).setup().get();
	}

	/**
	 * getDrawable makes a new Drawable on every call, but drawables from one resource share a
	 * ConstantState. Comparing those tells whether dot i shows the current-point image.
	 */
	private static boolean marked(LinearLayout dots, int i) {
		Drawable current = dots.getContext().getDrawable(R.drawable.feature_point_cur);
		return dots.getChildAt(i).getBackground().getConstantState() == current.getConstantState();
	}

	@Test
	public void galleryShowsTheItemsPicturesWithADotEachAndMovesTheMark() throws Exception {
		Activity screen = gallery(1);
		assertEquals("发布会", ((TextView) screen.findViewById(R.id.tv_titlename)).getText().toString());
		LinearLayout dots = screen.findViewById(R.id.ll);
		waitFor(() -> dots.getChildCount() == 3);
		MyGallery pictures = screen.findViewById(R.id.gy);
		assertEquals("现场直击", ((AdEntity) pictures.getAdapter().getItem(1)).getPic_desc());
		assertTrue(marked(dots, 0) && !marked(dots, 2));
		// Idling the main looper runs the work that setSelection left pending, including the
		// selection callback that moves the mark.
		pictures.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(marked(dots, 2) && !marked(dots, 0));
		screen.findViewById(R.id.base_action_bar_back).performClick();
		assertTrue(screen.isFinishing());
	}

	/** Stands in for the server: answers every request with this text, then hangs up. */
	private static ServerSocket answering(String response) throws IOException {
		ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread answer = new Thread(() -> {
			while (true) {
				try (Socket client = socket.accept()) {
					BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
					while (!request.readLine().isEmpty()) {
					}
					client.getOutputStream().write(response.getBytes(StandardCharsets.UTF_8));
				} catch (IOException closed) {
					return;
				}
			}
		});
		answer.setDaemon(true);
		answer.start();
		// From here on, the app's proxy traffic reaches this socket instead of the server.
		// WithServer's teardown later sets the port to 1.
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		return socket;
	}

	@Test
	public void anItemWithNoPicturesOrANullListShowsNoDots() throws Exception {
		Activity screen = gallery(2);
		MyGallery pictures = screen.findViewById(R.id.gy);
		// News 2 has no pictures, so once its download ends both the adapter and the dot row are
		// empty.
		waitForDownloads();
		assertEquals(0, pictures.getAdapter().getCount());
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll)).getChildCount());
		// Content-Length 4 covers exactly the body null, the JSON literal for no list. It must
		// also leave zero dots.
		try (ServerSocket nullList = answering("HTTP/1.1 200 OK\r\nContent-Length: 4\r\nConnection: close\r\n\r\nnull")) {
			screen = gallery(1);
			waitForDownloads();
			assertEquals(0, ((LinearLayout) screen.findViewById(R.id.ll)).getChildCount());
		}
	}

	/** Drags the list by dy pixels and lets go, as a finger would. */
	private static void pull(PullToRefreshListView view, int dy) {
		long t = SystemClock.uptimeMillis();
		int x = view.getWidth() / 2, y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The drag moves in ten integer steps of dy/10. For example, dy = -400 moves to y-40, y-80
		// … y-400, so the view sees a drag rather than a jump.
		for (int step = 1; step <= 10; step++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	@Test
	@Config(qualifiers = "h1000dp") // all of page 1 shows, so the list is ready to be pulled up
	public void commentsListPageOnePullUpAppendsAndPullDownReloads() throws Exception {
		Activity screen = Robolectric.buildActivity(DiscussActivity.class, new Intent().putExtra("id", 1)).setup().get();
		PullToRefreshListView view = screen.findViewById(R.id.mListView);
		ListView list = view.getRefreshableView();
		// The ListView's adapter also counts the header and footer views, so they are subtracted
		// to leave only comment rows.
		int extras = list.getHeaderViewsCount() + list.getFooterViewsCount();
		waitForDownloads();
		assertEquals(5, list.getAdapter().getCount() - extras);
		// A negative dy drags upward, the pull-up that loads page 2. Its two remaining comments
		// bring the count to 7.
		pull(view, -400);
		waitFor(() -> list.getAdapter().getCount() - extras == 7 && !view.isRefreshing());
		// Pulling down reloads page 1 in place of what was shown, so the count drops back to 5.
		pull(view, 400);
		waitFor(() -> list.getAdapter().getCount() - extras == 5 && !view.isRefreshing());
	}

	@Test
	public void aCommentPageCutOffMidwayShowsNoneAndThePullEnds() throws Exception {
		// The chunk header promises 0x100 = 256 bytes, but only a few bytes of unfinished JSON
		// follow before the socket closes. The read therefore breaks off midway.
		try (ServerSocket cut = answering("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n100\r\n[{},\n{")) {
			Activity screen = Robolectric.buildActivity(DiscussActivity.class, new Intent().putExtra("id", 1)).setup().get();
			PullToRefreshListView view = screen.findViewById(R.id.mListView);
			pull(view, 400);
			assertTrue(view.isRefreshing());
			waitFor(() -> !view.isRefreshing());
			ListView list = view.getRefreshableView();
			assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
		}
	}
}
