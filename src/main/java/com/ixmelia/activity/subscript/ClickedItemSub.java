/*
 * Shows one account by the name in the "public_name" extra of the starting intent. The back button
 * closes the screen and hands no result back to the caller.
 */
package com.ixmelia.activity.subscript;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldelin.R;

/**
 * 点击订阅项后显示该公众号
 */
public class ClickedItemSub extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clicked_item_sub);
		((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("public_name"));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
