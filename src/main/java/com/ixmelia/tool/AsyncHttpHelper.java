/*
 * Sends every GET and POST through one shared AsyncHttpClient. Each call goes through the JVM's
 * HTTP proxy whenever http.proxyHost is set.
 */
package com.ixmelia.tool;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AsyncHttpHelper {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void postAbsoluteUrl(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client().post(url, params, handler);
	}

	public static void getAbsoluteUrl(String url, AsyncHttpResponseHandler handler) {
		client().get(url, handler);
	}

	/** 设备设置了HTTP代理时经代理访问 */
	private static AsyncHttpClient client() {
		String host = System.getProperty("http.proxyHost");
		if (host != null) {
			// The port is read again on every call, so changing http.proxyPort between requests
			// redirects the next one. A non-numeric port throws NumberFormatException.
			client.setProxy(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
		return client;
	}
}
