/*
 * Shows a completion screen whose only data is the phone number from the "tel" extra; the back
 * button just closes it. FoundPwdCompleteActivity reuses it unchanged.
 */
package com.ixmelia.activity.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldelin.R;

/*
 * 注册完成界面
 */
public class RegisteCompleteActivity extends Activity {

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
