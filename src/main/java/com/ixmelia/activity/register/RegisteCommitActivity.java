/*
 * Runs the verification-code step for the number passed in the "tel" extra. A 60-second
 * CountDownTimer starts on entry and shows the remaining seconds. When it ends, a resend link
 * appears; tapping it restarts the same timer and posts opt 1 for a new code. The commit button
 * posts the entered code with opt 2. On 200 it moves to RegisteSettingActivity with the same
 * number, and on 400 it reports a wrong code. The timer is shared between onCreate, the resend
 * handler and onDestroy.
 */
package com.ixmelia.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixmelia.tool.AsyncHttpHelper;
import com.beldelin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisteCommitActivity extends Activity {

	private TextView tv_again;
	private TextView tv_timer;
	/**
	 * This is a single timer instance. The resend handler restarts it and onDestroy cancels it, so
	 * only one countdown runs at a time.
	 */
	private Mycount mc;
	private Button btn_back;
	private Button btn_commit;
	private EditText et_vai;
	/**
	 * Set once in onCreate and sent as "username" in both the verify and resend requests.
	 */
	private String tel;
	private TextView tv_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_commit);

		tel = getIntent().getStringExtra("tel");

		// 初始化实例
		tv_again = (TextView) findViewById(R.id.tv_again);
		// tv_timer must be looked up before mc.start(), because onTick writes to it.
		tv_timer = (TextView) findViewById(R.id.tv_timer);

		// 创建自定义类的实例
		mc = new Mycount(60000, 1000);
		// The countdown starts as soon as the screen opens; no code request is sent from this
		// screen until the resend link is tapped.
		mc.start();

		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_tel.setText(tel);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The field is looked up again on every click and reassigned to et_vai.
				et_vai = (EditText) findViewById(R.id.et_vai);
				String edt_vai = et_vai.getText().toString();
				if (TextUtils.isEmpty(edt_vai)) {
					Toast.makeText(RegisteCommitActivity.this, "验证码不能为空",
							Toast.LENGTH_SHORT).show();

				} else {
					// 对接
					RequestParams params = new RequestParams();
					// Verification sends the code under "vai" together with the number as
					// "username".
					int opt = 2;
					params.put("opt", opt);
					params.put("username", tel);
					params.put("vai", edt_vai);

					String url = "http://203.0.113.10:8080/pinggu/move/zhuce_yanzheng.jsp";
					AsyncHttpHelper.postAbsoluteUrl(url, params,
							new TextHttpResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, String responseString) {

									try {
										JSONObject obj = new JSONObject(
												responseString);
										// A missing or non-numeric "c" gives 0, which matches
										// neither branch.
										int code = obj.optInt("c");
										if (code == 200) {
											Toast.makeText(
													RegisteCommitActivity.this,
													"验证码正确",
													Toast.LENGTH_SHORT).show();
											Intent intent = new Intent(
													RegisteCommitActivity.this,
													RegisteSettingActivity.class);
											intent.putExtra("tel", tel);
											startActivity(intent);
											finish();
										}
										// Codes other than 200 and 400 produce no feedback.
										if (code == 400) {
											Toast.makeText(
													RegisteCommitActivity.this,
													"验证码不正确",
													Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

								// Network failures are ignored, so the user sees nothing and can
								// tap commit again.
								@Override
								public void onFailure(int statusCode, Header[] headers,
										String responseString, Throwable throwable) {

								}
							});

				}

			}
		});

	}

	// 离开界面时停止倒计时
	@Override
	protected void onDestroy() {
		// Cancelling stops pending onTick and onFinish calls. Otherwise they would keep writing to
		// this destroyed screen's views and could show the resend link again.
		mc.cancel();
		super.onDestroy();
	}

	//自定义类
	class Mycount extends CountDownTimer {

		/**
		 * Durations are in milliseconds; onCreate passes a 60000 ms total with 1000 ms ticks.
		 */
		public Mycount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59999 ms remaining shows 59 and 999 ms shows 0.
			tv_timer.setText(millisUntilFinished / 1000
					+ "后重新发送");
		}
		
		@Override
		public void onFinish() {
			tv_timer.setText("没收到?");
			tv_again.setVisibility(View.VISIBLE);
			// The listener is set again on every finish and replaces the previous one on the same
			// view.
			tv_again.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) { 
					// Hiding the link blocks repeated taps until the restarted countdown finishes
					// and shows it again.
					tv_again.setVisibility(View.GONE);
					// Restarting the same instance begins a new full 60-second countdown.
					mc.start();
					Log.d("点击了重新获取", "AAAAAAAAAAAAAA");
					int opt=1;
					RequestParams params = new RequestParams();
					params.put("opt", opt);
					params.put("username", tel);

					String url = "http://203.0.113.10:8080/pinggu/move/zhuce_yanzheng.jsp";
					AsyncHttpHelper.postAbsoluteUrl(url, params,
							new TextHttpResponseHandler() {

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, String responseString) {
									
									Log.d("点击了重新获取", "BBBBBBBBBBBBB");

									try {
										JSONObject obj = new JSONObject(
												responseString);
										int code = obj.optInt("c");
										// Only 200 gives feedback; other codes and parse errors
										// are just logged or printed.
										if (code == 200) {
											Toast.makeText(
													RegisteCommitActivity.this,
													"验证重新获取成功",
													Toast.LENGTH_SHORT).show();
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

								@Override
								public void onFailure(int statusCode, Header[] headers,
										String responseString, Throwable throwable) {
									
									// A failed resend is only logged, even though the countdown
									// has already restarted.
									Log.d("点击了重新获取", "CCCCCCCCCCCCCCCCCCCCCC");

								}
							});
					
				}
			});
			
		}
	}

}
