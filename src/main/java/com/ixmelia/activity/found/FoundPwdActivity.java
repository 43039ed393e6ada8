/*
 * First step of password recovery. It reads a phone number and posts it to the server with opt 7.
 * When the JSON reply's "c" field is 200, it opens FoundPwdCommitActivity with the number as the
 * "tel" extra and closes itself. A code of 700 shows a not-found toast, and the back button only
 * finishes the screen.
 */
package com.ixmelia.activity.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

/*
 * 找回密码第一个界面
 */
public class FoundPwdActivity extends Activity {
	private Button btn_huoqu;
	private EditText et_tel;
	/**
	 * Holds the number read on the last tap. The response callback reads this field when the reply
	 * arrives, so a second tap before then changes which number is forwarded.
	 */
	private String edt_tel;
	private Button btn_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_start);
		btn_huoqu = (Button) findViewById(R.id.btn_huoqu);
		et_tel = (EditText) findViewById(R.id.et_tel);
		btn_huoqu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edt_tel = et_tel.getText().toString();
				// An empty field stops here with a toast and sends no request; no other format
				// check is made on the number.
				if (TextUtils.isEmpty(edt_tel)) {
					Toast.makeText(FoundPwdActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				}else {
					RequestParams params = new RequestParams();
					int opt  = 7;                                  //找回密码
					params.put("opt", opt);
					params.put("username", edt_tel);
					String url = "http://203.0.113.10:8080/pinggu/move/zhuce_yanzheng.jsp";
					AsyncHttpHelper.postAbsoluteUrl(url, params, new TextHttpResponseHandler() {
						
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							try {
								Log.d("找回密码", "+++++++");
								JSONObject js = new JSONObject(responseString);
								// optInt yields 0 when "c" is missing or not numeric, so such
								// replies match neither branch below and nothing is shown.
								int code = js.optInt("c");
								if (code == 200) {
									Log.d("用户名存在", "+++++++++"+code);
									Toast.makeText(FoundPwdActivity.this, "用户存在", Toast.LENGTH_SHORT).show();
									Intent intent = new Intent(FoundPwdActivity.this,FoundPwdCommitActivity.class);
									intent.putExtra("tel", edt_tel);
									startActivity(intent);
									// Finishing removes this screen from the back stack, so
									// pressing Back on the next step does not return here.
									finish();
								}
								
								if (code == 700) {
									Log.d("用户名不存在","+++++++++"+code);
									Toast.makeText(FoundPwdActivity.this, "该用户不存在！！", Toast.LENGTH_SHORT).show();
								}
								
							} catch (JSONException e) {
								// An unparsable reply is only printed, and the failure callback
								// below only logs, so the user sees nothing in either case.
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							Log.d("访问服务器失败", "--------------------->");
						}
					});
				}
			}
		});
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
