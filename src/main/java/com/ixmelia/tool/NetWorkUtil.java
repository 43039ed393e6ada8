/*
 * Sends a form-encoded POST request and returns the response body as a string, or a fixed message
 * when the request fails.
 */
package com.ixmelia.tool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NetWorkUtil {
	
	/** 从服务器通过POST方式获取String */
	public static String httpPost(String url, List<NameValuePair> params){
		// 准备提交的对象
		HttpPost httpRequest = new HttpPost(url);
		// Failure paths return these fixed strings instead of throwing, so a caller can only spot
		// a failure by comparing the result with them.
		String strResult = "URL有误";
		try {
			// 设置数据提交格式
			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// 执行
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
			// The HTTP status is never checked, so an error page's body is returned like any other
			// result.
			strResult = EntityUtils.toString(httpResponse.getEntity());

		} catch (UnsupportedEncodingException e) {
			// 编码失败时保留默认结果
		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so this catch must stay before
			// the IOException one or it would never be reached.
			strResult = "连接失败";
		} catch (IOException e) {
			strResult = "服务器有误";
		}
		return strResult;
	}
	
}
