/*
 * Runs the password step for the number passed in the "tel" extra. On submit the password must be
 * non-empty and longer than five characters. If so, it is posted with opt 3 and the number as
 * "username". On code 200 the code opens RegisteCompleteActivity with the same number and
 * finishes. Any other reply or a network failure leaves the user on this screen with no message.
 */
package com.ixmelia.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class RegisteSettingActivity extends Activity {

	private Button btn_success;
	private Button btn_back;
	private EditText et_password;
	/**
	 * Comes from RegisteCommitActivity and is forwarded unchanged to the next screen.
	 */
	private String tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_setting_psw);

		tel = getIntent().getStringExtra("tel");

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		btn_success = (Button) findViewById(R.id.btn_success);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_success.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String edt_password = et_password.getText().toString();
				if (TextUtils.isEmpty(edt_password)) {
					Toast.makeText(RegisteSettingActivity.this, "密码不能为空",
							Toast.LENGTH_SHORT).show();

				} else if (edt_password.length() > 5) {
					// This branch is reached only at six or more characters: "abcdef" is sent,
					// while "abcde" falls through to the format-error toast.
					RequestParams params = new RequestParams();
					int opt = 3;
					// The order of put calls does not matter; RequestParams sends them as named
					// fields.
					params.put("username", tel);
					params.put("opt", opt);
					params.put("password", edt_password);

					String url = "http://203.0.113.10:8080/pinggu/move/zhuce_yanzheng.jsp";
					AsyncHttpHelper.postAbsoluteUrl(url, params,
							new TextHttpResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, String responseString) {

									try {
										JSONObject obj = new JSONObject(
												responseString);
										// A missing "c" yields 0, so the screen stays open without
										// feedback.
										int code = obj.optInt("c");
										if (code == 200) {
											Toast.makeText(
													RegisteSettingActivity.this,
													"密码设置成功",
													Toast.LENGTH_SHORT).show();
											Intent intent = new Intent(
													RegisteSettingActivity.this,
													RegisteCompleteActivity.class);
											// RegisteCompleteActivity receives the same "tel"
											// extra used through every registration step.
											intent.putExtra("tel", tel);
											startActivity(intent);
											// Finishing removes the password screen, so back does
											// not return to it.
											finish();
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

								// A network failure is silently ignored, and the user can submit
								// again.
								@Override
								public void onFailure(int statusCode, Header[] headers,
										String responseString, Throwable throwable) {
									
								}
							});
				} else {
					// Reached for passwords of one to five characters.
					Toast.makeText(RegisteSettingActivity.this, "密码格式不正确",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

}
