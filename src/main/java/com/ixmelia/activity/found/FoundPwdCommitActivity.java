/*
 * Second step of password recovery. It shows the number received as the "tel" extra, lets the user
 * type the SMS code and posts it with the number under opt 2. A reply code of 200 opens
 * FoundPwdSettingActivity with the number and finishes this screen; 400 shows a wrong-code toast.
 * Meanwhile the inner Mycount timer counts down 60 seconds, and when it ends it reveals tv_again,
 * whose tap restarts the same timer and posts opt 1 for the number.
 */
package com.ixmelia.activity.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

/*
 * 找回密码:第二个界面
 * 验证短信验证码
 * 
 */
public class FoundPwdCommitActivity extends Activity {
	private TextView tv_tel;
	private TextView tv_again;    //重新发送短信
	private TextView tv_timer;   //倒计时
	private Button btn_back;
	private Button btn_commit;
	private EditText et_vai;
	/**
	 * Set once in onCreate from the "tel" extra and reused by both the verify request and the
	 * resend request; it is not checked for null.
	 */
	private String tel;
	/**
	 * The single timer instance: started in onCreate, restarted from the resend tap and cancelled
	 * in onDestroy.
	 */
	private Mycount mc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_found_commit);
		tel = getIntent().getStringExtra("tel");
		Log.d("手机号码为", "---------------"+tel);
		//获得textview
		tv_again = (TextView) findViewById(R.id.tv_again);
		tv_timer = (TextView) findViewById(R.id.tv_timer);
		// 60000 ms in total with a 1000 ms step gives about one tick per second for a minute.
		mc = new Mycount(60000,1000);
		mc.start();
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		tv_tel.setText(tel);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_commit = (Button) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is looked up again on every tap rather than once in onCreate; it
				// resolves to the same view each time.
				et_vai = (EditText) findViewById(R.id.et_vai);
				final String edt_vai = et_vai.getText().toString();
				if (TextUtils.isEmpty(edt_vai)) {
					Toast.makeText(FoundPwdCommitActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				}else {
					RequestParams params = new RequestParams();
					int opt = 2;
					params.put("opt", opt);
					params.put("username", tel);
					params.put("vai", edt_vai);
					String url = "http://203.0.113.10:8080/pinggu/move/zhuce_yanzheng.jsp";
					
					AsyncHttpHelper.postAbsoluteUrl(url, params, new TextHttpResponseHandler() {
						
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							try {
								JSONObject js = new JSONObject(responseString);
								// A missing "c" gives 0, and any code other than 200 or 400 is
								// ignored without feedback.
								int code = js.optInt("c");
								if (code == 200) {
									//验证码正确       跳转到下个界面
									Toast.makeText(FoundPwdCommitActivity.this, "验证码正确", Toast.LENGTH_SHORT).show();
									Intent intent = new Intent(FoundPwdCommitActivity.this,FoundPwdSettingActivity.class);
									intent.putExtra("tel", tel);
									startActivity(intent);
									finish();
								}
								if (code == 400) {
									//验证码不正确  弹出提示信息
									Toast.makeText(FoundPwdCommitActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						// Network failures are dropped silently, so the user can only tap again.
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							
						}
					});
				}
			}
		});
	}
	
	// 离开界面时停止倒计时
	@Override
	protected void onDestroy() {
		// Cancelling keeps pending ticks and onFinish from writing to the views of a destroyed
		// activity.
		mc.cancel();
		super.onDestroy();
	}

	/**
	 * Drives the countdown text and, when the count runs out, exposes the resend link. It is an
	 * inner class because it uses the activity's views, tel and the mc field.
	 */
	class Mycount extends CountDownTimer{

		public Mycount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59400 ms left shows as 59.
			tv_timer.setText(millisUntilFinished/1000+"后重新发送");
		}

		@Override
		public void onFinish() {
			tv_timer.setText("没收到?");
			// The link shows only after the countdown ends, and tapping it hides it again until
			// the next onFinish.
			tv_again.setVisibility(View.VISIBLE);
			// A new listener replaces the previous one each time onFinish runs, so a single tap
			// always maps to a single resend.
			tv_again.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_again.setVisibility(View.GONE);
					// Restarting the same CountDownTimer begins a fresh 60-second count before the
					// request is even sent.
					mc.start();
					Log.d("点击了重新获取", "AAAAAAAAAAAAAA");
					int opt = 1;
					RequestParams params = new RequestParams();
					params.put("opt", opt);
					params.put("username", tel);
					String url = "http://203.0.113.10:8080/pinggu/move/zhuce_yanzheng.jsp";
					AsyncHttpHelper.postAbsoluteUrl(url, params, new TextHttpResponseHandler() {
						
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							Log.d("点击了重新获取", "BBBBBBBBBBBBB");
							try {
								JSONObject js = new JSONObject(responseString);
								int code = js.optInt("c");
								// Only code 200 gives feedback; other codes and network failures
								// are just logged.
								if (code == 200) {
									Toast.makeText(FoundPwdCommitActivity.this, "验证重新获取成功", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							Log.d("点击了重新获取", "CCCCCCCCCCCCCCCCCCCCCC");
						}
					});
				}
			});
			
		}
		
	} 
}
