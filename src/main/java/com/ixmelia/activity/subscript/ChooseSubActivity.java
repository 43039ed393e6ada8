/*
 * Shows a two-pane picker: the left list holds fixed category names parsed from an inline JSON
 * string, and the right list holds the accounts of the selected category, fetched over HTTP on a
 * background task. Choosing a category resets the selection highlight, swaps in a fresh right-hand
 * adapter and starts a new DescTask with the row's position as the category id. Choosing an
 * account opens ClickedItemSub with its public name. The back button sets result 200 before
 * finishing.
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
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.ixmelia.adapter.SubAdapter;
import com.ixmelia.adapter.SubDescAdapter;
import com.ixmelia.entity.Subscript;
import com.ixmelia.entity.SubscriptDesc;
import com.ixmelia.tool.AppContext;
import com.beldelin.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseSubActivity extends Activity implements View.OnClickListener {
	private Button btn_back;
	private ListView lv_1, lv_2;
	private static final int UPDATE = 0;
	private SubAdapter subAdapter;
	private SubDescAdapter subDescAdapter;
	private AppContext appContext;

	/**
	 * Replaced by the list parsed in getSimulation, so it holds the categories after onCreate.
	 */
	ArrayList<Subscript> sub = new ArrayList<Subscript>();
	Handler Myhandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			}
			super.handleMessage(msg);

		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_choose);

		// Must run first: lv_1 and lv_2 are null until findById assigns them, and the adapter
		// setup below uses them.
		findById();

		appContext = (AppContext) getApplication();

		subAdapter = new SubAdapter(this, getSimulation());
		subDescAdapter = new SubDescAdapter(this, new ArrayList<SubscriptDesc>());

		InitAdapter(lv_1, subAdapter);
		InitDescAdapter(lv_2, subDescAdapter);
		// Loads category 0 at start so the right pane matches the first left row.
		new DescTask(subDescAdapter).execute(0);

	}

	private void InitAdapter(ListView lv, SubAdapter adapter) {
		lv.setAdapter(adapter);
		// Always selects row 0 of lv_1, whichever list view is passed in.
		lv_1.setSelection(0);
	}

	private void InitDescAdapter(ListView lv, SubDescAdapter adapter) {
		lv.setAdapter(adapter);
	}

	private List<SubscriptDesc> getSimulationdesc(int cate) {
		// cate is the left-list position, so position 2 asks for cateId=2; the user id comes from
		// the shared application object.
		String url = "http://203.0.113.10:8080/Watch/SubscriptionServlet?operation=pubSubscribe&cateId=" + cate
				+ "&userId=" + appContext.getUser_id();
		ArrayList<SubscriptDesc> ret = new ArrayList<SubscriptDesc>();
		// Blocking network call, so this method must run off the UI thread, as DescTask does.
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
	 * Lines are joined with no separator, so "[{" and "}]" on two lines become "[{}]"; any
	 * exception yields "".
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

			// Reached only when reading succeeds; on an exception the reader is left unclosed.
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
			responseData = "";
		}

		return responseData;
	}

	/** 在后台下载一个分类的公众号，再加入它的列表 */
	class DescTask extends AsyncTask<Integer, Void, List<SubscriptDesc>> {
		/**
		 * Bound when the task is created, so a late result fills the adapter that was current
		 * then, not a newer one.
		 */
		private SubDescAdapter adapter;

		public DescTask(SubDescAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		protected List<SubscriptDesc> doInBackground(Integer... cate) {
			// Only the first argument is used, as the category id.
			return getSimulationdesc(cate[0]);
		}

		@Override
		protected void onPostExecute(List<SubscriptDesc> list) {
			// Runs on the UI thread; list is never null here because getSimulationdesc returns an
			// empty list on failure.
			adapter.addCloum(list);
			adapter.notifyDataSetChanged();
		}
	}

	// 模拟从web端那获取的一维数据
	private List<HashMap<String, String>> getSimulation() {
		ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
		// Gson's default reader is lenient, so the single-quoted keys and values parse.
		String data = "[{'ColumnName':'推荐'},{'ColumnName':'资讯'},{'ColumnName':'时尚'},{'ColumnName':'娱乐'},{'ColumnName':'美食'},{'ColumnName':'电影'},{'ColumnName':'汽车'},{'ColumnName':'财经'},{'ColumnName':'体育'},{'ColumnName':'科技'},{'ColumnName':'创业'},{'ColumnName':'职场'},{'ColumnName':'教育'},{'ColumnName':'学术'},{'ColumnName':'楼市'},{'ColumnName':'星座'},{'ColumnName':'漫画'}]";

		if (!data.equals("")) {
			Gson gson = new Gson();
			sub = gson.fromJson(data, new TypeToken<List<Subscript>>() {
			}.getType());
			// One map per entry, in source order, so a row's position equals the category id sent
			// to the server.
			for (Subscript subscript : sub) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("ColumnName", subscript.getColumnName());
				ret.add(hm);
			}
			return ret;

		} else {
			return ret;
		}

	}

	private void findById() {
		btn_back = (Button) findViewById(R.id.btn_back);
		lv_1 = (ListView) findViewById(R.id.lv_1);
		lv_2 = (ListView) findViewById(R.id.lv_2);
		btn_back.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// Listeners are set on every resume, each replacing the previous one.
		lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				subAdapter.setSelectedPosition(position);
				subAdapter.notifyDataSetChanged();

				// A new empty adapter replaces the old one, so accounts from the previous category
				// are not mixed in and a slow earlier task fills a detached adapter.
				subDescAdapter = new SubDescAdapter(ChooseSubActivity.this, new ArrayList<SubscriptDesc>());
				InitDescAdapter(lv_2, subDescAdapter);
				new DescTask(subDescAdapter).execute(position);
				subDescAdapter.notifyDataSetChanged();
			}
		});
		lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(ChooseSubActivity.this, ClickedItemSub.class);

				// Reads the current field, i.e. the adapter last attached to lv_2.
				intent.putExtra("public_name", subDescAdapter.getItem(position).getPubl().getPublicName());
				startActivity(intent);
			}
		});
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// The caller reloads on its request code, so this value is not what triggers the
			// refresh.
			setResult(200);
			finish();

			break;
		default:
			break;
		}

	}
}
