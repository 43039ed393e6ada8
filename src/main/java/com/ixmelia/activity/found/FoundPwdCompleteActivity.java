package com.ixmelia.activity.found;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldelin.R;

/*
 * 找回密码完成界面
 */
public class FoundPwdCompleteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete);
		((TextView) findViewById(R.id.tv_tel)).setText(getIntent().getStringExtra("tel"));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
