/*
 * Lists the accounts the user has subscribed to, loaded over HTTP by SubedTask into a fresh
 * adapter. Each load is started by posting a REQUEST_OK message, which the handler turns into a
 * new empty adapter attached to the list plus a new task. The add icon and hint text both open
 * ChooseSubActivity with request code 200, and its return posts the same message to reload.
 * Tapping an account opens ClickedItemSub with its public name.
 */
package com.ixmelia.activity.subscript;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixmelia.adapter.SubedAdapter;
import com.ixmelia.entity.SubscriptDesc;
import com.ixmelia.tool.AppContext;
import com.beldelin.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private ImageView iv_add;
	private ListView lv_dingyue;
	private TextView tv_hint;
	private SubedAdapter subedAdapter;
	private AppContext appContext;
	/**
	 * Message code the handler treats as "rebuild and reload the list".
	 */
	private static final int REQUEST_OK = 0;

	Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case REQUEST_OK:
				// A new adapter each time means a reload starts empty instead of appending
				// duplicates to the old rows.
				subedAdapter = new SubedAdapter(SubscriptionActivity.this, new ArrayList<SubscriptDesc>());
				InitAdapter(lv_dingyue, subedAdapter);
				new SubedTask(subedAdapter).execute();
				break;

			default:
				break;
			}
			super.handleMessage(msg);

		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub);
		appContext = (AppContext) getApplication();
		findById();
		Message message = new Message();
		message.what = REQUEST_OK;
		// The message is queued on the main thread, so the first load starts only after onCreate
		// returns and the views are bound.
		handler.sendMessage(message);

	}

	private void InitAdapter(ListView lv, SubedAdapter adapter) {
		lv.setAdapter(adapter);
	}

	private void findById() {
		btn_back = (Button) findViewById(R.id.btn_back);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		lv_dingyue = (ListView) findViewById(R.id.lv_dingyue);
		btn_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		tv_hint.setOnClickListener(this);
	}

	private List<SubscriptDesc> getSimulationdesc() {
		// Same endpoint as the picker, but with operation pubedSubscribe and no category, so it
		// returns all of this user's subscriptions.
		String url = "http://203.0.113.10:8080/Watch/SubscriptionServlet?operation=pubedSubscribe&userId="
				+ appContext.getUser_id();
		ArrayList<SubscriptDesc> ret = new ArrayList<SubscriptDesc>();
		String data = getNetData(url);
		Gson gson = new Gson();
		ArrayList<SubscriptDesc> list = gson.fromJson(data, new TypeToken<List<SubscriptDesc>>() {
		}.getType());
		// an empty response (e.g. network failure) parses to null
		if (list == null)
			return ret;
		Log.e("list", list.toString());
		for (SubscriptDesc news : list) {
			ret.add(news);
		}
		return ret;

	}

	/**
	 * Blocking; it joins lines with no separator and returns "" on any exception, which Gson
	 * parses to null.
	 */
	private String getNetData(String url) {
		String responseData = "";

		try {
			URL objUrl = new URL(url);
			URLConnection connection = objUrl.openConnection();
			connection.connect();
			InputStream input = connection.getInputStream();

			BufferedReader in = new BufferedReader(new InputStreamReader(input));

			while (true) {
				String data = in.readLine();
				if (data == null)
					break;
				responseData += data;
			}

			in.close();

		} catch (Exception e) {
			e.printStackTrace();
			responseData = "";
		}

		return responseData;
	}

	/** 在后台下载已订阅的公众号，再加入列表 */
	class SubedTask extends AsyncTask<Void, Void, List<SubscriptDesc>> {
		/**
		 * Bound when the task is created, so a late result lands in that adapter even if a reload
		 * has replaced it.
		 */
		private SubedAdapter adapter;

		public SubedTask(SubedAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		protected List<SubscriptDesc> doInBackground(Void... params) {
			return getSimulationdesc();
		}

		@Override
		protected void onPostExecute(List<SubscriptDesc> list) {
			// Runs on the UI thread; list is an empty list on failure, never null.
			adapter.addAll(list);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		// Set on resume, replacing any earlier listener; it reads the subedAdapter field, i.e. the
		// adapter currently attached.
		lv_dingyue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(SubscriptionActivity.this, ClickedItemSub.class);
				Log.e("mingzi ", subedAdapter.getItem(position).getPubl().getPublicName());
				intent.putExtra("public_name", subedAdapter.getItem(position).getPubl().getPublicName());
				startActivity(intent);

			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// One intent serves both the add icon and the hint text, which open the picker in the same
		// way.
		Intent intent = new Intent();
		intent.setClass(SubscriptionActivity.this, ChooseSubActivity.class);
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.iv_add:
			// Request code 200 is the value onActivityResult matches to trigger a reload.
			startActivityForResult(intent, 200);
			break;
		case R.id.tv_hint:
			startActivityForResult(intent, 200);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the request code is checked; the result code and data are ignored, so returning by
		// the system back key also reloads.
		switch (requestCode) {
		case 200:

			Message message = new Message();
			message.what = REQUEST_OK;
			handler.sendMessage(message);
			// The queued message has not run yet, so this acts on the adapter still attached; the
			// new adapter and task come after this method returns.
			subedAdapter.notifyDataSetChanged();
			Toast.makeText(appContext, "调用了刷新", Toast.LENGTH_SHORT).show();
			break;
		}

	}
}
