/*
 * Last step of password recovery. It reads the number from the "tel" extra, checks the typed
 * password locally and posts both under opt 8. When the JSON reply's "c" is 200, it shows a
 * success toast, opens FoundPwdCompleteActivity with the same number and finishes. Any other code,
 * an unparsable reply or a network failure leaves the screen as it is, with no feedback.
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
 * 找回密码:第三个界面
 * 设置新的密码
 */
public class FoundPwdSettingActivity extends Activity {
	/**
	 * Set only from the intent extra; it names the account whose password the request changes.
	 */
	private String tel;
	private Button btn_success;
	private Button btn_back;
	private EditText et_password;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_setting_psw);
		tel = getIntent().getStringExtra("tel");
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_success = (Button) findViewById(R.id.btn_success);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_success.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String password = et_password.getText().toString();
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(FoundPwdSettingActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				}else {
					// Passwords of five characters or fewer are rejected, so six is the minimum:
					// "abc12" fails and "abc123" is sent. Length is the only check.
					if (password.length() <= 5) {
						Toast.makeText(FoundPwdSettingActivity.this, "密码格式不正确", Toast.LENGTH_SHORT).show();
					}else {
						RequestParams params = new RequestParams();
						params.put("username", tel);
						int opt = 8;
						params.put("opt", opt);
						params.put("password", password);
						String url = "http://203.0.113.10:8080/pinggu/move/zhuce_yanzheng.jsp";
						AsyncHttpHelper.postAbsoluteUrl(url, params, new TextHttpResponseHandler() {
							
							@Override
							public void onSuccess(int statusCode, Header[] headers, String responseString) {
								try {
									JSONObject js = new JSONObject(responseString);
									int code = js.optInt("c");
									// This log runs for every parsed reply before the code is
									// checked, so it does not mean the change succeeded.
									Log.d("密码设置成功", "=+++++++++++++=");
									if (code == 200) {
										Toast.makeText(FoundPwdSettingActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
										//跳转界面
										Intent intent = new Intent(FoundPwdSettingActivity.this,FoundPwdCompleteActivity.class);
										intent.putExtra("tel", tel);
										startActivity(intent);
										// Finishing keeps the user from going back to this form
										// after the password has changed.
										finish();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
								
							}
						});
					}
				}
			}
		});
		
	}

}
