/*
 * Checks three small behaviours against the replacement server. The WeChat entry screen is already
 * finishing right after setup. NetWorkUtil.httpPost returns either the response body or its
 * failure text. Tools.hasSdcard follows the shadowed external storage state.
 */
package com.ixmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.beldelin.wxapi.WXEntryActivity;
import com.ixmelia.tool.NetWorkUtil;
import com.ixmelia.tool.Tools;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class AppTest extends WithServer {

	@Test
	public void weChatCallbackOpensAndCloses() {
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}

	/** Posts as the app would: off the main thread, where a device allows downloads. */
	private static String post(String url, NameValuePair... params) throws Exception {
		// supplyAsync runs the post on the common pool rather than the main looper, so
		// WithServer's DEVICE selector lets it through. get rethrows any failure wrapped in an
		// ExecutionException.
		return CompletableFuture.supplyAsync(() -> NetWorkUtil.httpPost(url, Arrays.asList(params))).get();
	}

	@Test
	public void httpPostReturnsTheBodyOrItsFailure() throws Exception {
		String url = "http://127.0.0.1:" + server.port() + "/pinggu/move/zhuce_yanzheng.jsp";
		assertEquals("{\"c\":200}", post(url, new BasicNameValuePair("opt", "3"),
				new BasicNameValuePair("username", "13800138000"), new BasicNameValuePair("password", "新密码")));
		assertEquals("新密码", server.password("13800138000"));
		// Nothing useful answers at this address, so httpPost must return its failure text rather
		// than throw.
		assertEquals("服务器有误", post("http://127.0.0.1:1/"));
	}

	@Test
	public void hasSdcardFollowsTheStorageState() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(Tools.hasSdcard());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(Tools.hasSdcard());
	}
}
