/*
 * Runs the first registration step: the user enters a phone number and the code checks with the
 * server whether it can be registered. A click reads the number, posts it with opt 0, and handles
 * the JSON reply asynchronously. On code 200 it opens RegisteCommitActivity with the number as the
 * "tel" extra and closes itself. On code 300 it keeps the user here so the number can be changed.
 */
package com.ixmelia.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixmelia.tool.AsyncHttpHelper;
import com.beldelin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteActivity extends Activity {

	
	private Button btn_huoqu;
	private Button btn_back;
	/**
	 * Written on each click and read again inside the success callback. The callback therefore
	 * forwards whatever the most recent click stored.
	 */
	private String edt_tel;
	private EditText et_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_start);

		btn_huoqu = (Button) findViewById(R.id.btn_huoqu);
		et_tel = (EditText) findViewById(R.id.et_tel);

		btn_huoqu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				edt_tel = et_tel.getText().toString();

				// Only emptiness is checked, so any non-empty text, even non-digits, is sent to
				// the server.
				if (TextUtils.isEmpty(edt_tel)) {
					Toast.makeText(RegisteActivity.this, "手机号不能为空",
							Toast.LENGTH_SHORT).show();

				} else {
					// 接口对接
					RequestParams params = new RequestParams();
					int opt=0;
					params.put("opt",opt);
					params.put("username", edt_tel);// 传递：1、username是手机号 2、opt
													// 0 "验证手机是否被注册" 1“验证码获取”2“验证码验证” 3“设置密码”
					

					String url = "http://203.0.113.10:8080/pinggu/move/zhuce_yanzheng.jsp";

					// The post runs asynchronously. onClick returns at once, and only one of the
					// handler callbacks below runs once the request completes.
					AsyncHttpHelper.postAbsoluteUrl(url, params,
							new TextHttpResponseHandler() {

								@Override
								public void onFailure(int statusCode,
										Header[] headers, String responseString,
										Throwable throwable) {

									// A failure is only logged. The user gets no message and stays
									// on this screen.
									Log.d("访问服务器失败", "--------------------->");

								}

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, String responseString) {

									try {
										// A body that is not a JSON object throws JSONException,
										// which is caught below and only printed.
										JSONObject obj = new JSONObject(
												responseString);
										// optInt yields 0 when "c" is missing or not numeric, so
										// neither branch below matches and nothing visible
										// happens.
										int code = obj.optInt("c");
										String msg = obj.optString("msg");
										if (code == 200) {
											Log.d("可以注册", "+++++++++" + msg);
											Toast.makeText(RegisteActivity.this, "可以注册",
													Toast.LENGTH_SHORT).show();

											Intent intent = new Intent(
													RegisteActivity.this,
													RegisteCommitActivity.class);
											// RegisteCommitActivity reads this "tel" extra in its
											// onCreate and uses it as the username for its own
											// requests.
											intent.putExtra("tel", edt_tel);
											startActivity(intent);
											// Finishing here means the back button on the next
											// screen does not return to this step.
											finish();

										}
										// Any code other than 200 or 300 is silently ignored.
										if (code == 300) {
											Log.d("不可以注册", "+++++++++" + code);
											Toast.makeText(RegisteActivity.this,
													"该手机号已注册", Toast.LENGTH_SHORT)
													.show();

										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

							});

				}

			}
		});

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

}
