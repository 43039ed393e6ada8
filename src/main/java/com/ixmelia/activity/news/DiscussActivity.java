/*
 * Lists the comments for one news item, chosen by the "id" extra, in a pull-to-refresh list that
 * loads pages from a servlet. Pulling down runs GetDownTask, which resets page to 1, fetches that
 * page and replaces the adapter's contents. Pulling up runs GetUpTask, which advances page,
 * fetches that page and appends the result. Both tasks fetch through getAcomment, which builds the
 * URL from newsId and page, reads the body with getNetData and parses it with Gson. The page field
 * is state the tasks share, so an empty page is undone to keep the next pull-up aimed at the same
 * page number.
 */
package com.ixmelia.activity.news;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmelia.adapter.DiscussAdapter;
import com.ixmelia.entity.Acomment;
import com.beldelin.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻评论
 */
public class DiscussActivity extends Activity implements View.OnClickListener{
	private PullToRefreshListView  mListView;
	private Button btn_back;
	private DiscussAdapter discussAdapter;
 	private ArrayList<Acomment> acomments =new ArrayList<Acomment>();
 	
 	private int newsId;
 	/**
 	 * This 1-based page number is sent as currentPage; pull-down resets it to 1 and pull-up
 	 * advances it.
 	 */
 	private int page=1;
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss);
		newsId=getIntent().getIntExtra("id", 0);
		
		findById();//评论页主要的控件
		// 第一页在后台下载，由GetDownTask填入列表
		discussAdapter = new DiscussAdapter(this, new ArrayList<Acomment>());
		inItAdapter(mListView, discussAdapter);
		// The first load uses the same task as a pull-down, so page is 1 and the adapter is filled
		// by clear followed by addAll.
		new GetDownTask(mListView).execute();
		
	}
	
	//评论页下拉刷新设定
	private void inItAdapter(PullToRefreshListView lv, DiscussAdapter adapter) {
		// BOTH enables pull-down and pull-up, which LvOnRefreshListener routes to GetDownTask and
		// GetUpTask respectively.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		lv.setOnRefreshListener(new LvOnRefreshListener(lv));
		lv.setAdapter(adapter);
	}
	
	//根据id找到需要操作的控件
	private void findById() {
		mListView=(PullToRefreshListView)findViewById(R.id.mListView);
		btn_back=(Button)this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
	}
	
	/**
	 * Returns a new list holding only this page's comments, or an empty list when nothing parses.
	 * Each entry is also appended to the acomments field. It is called from doInBackground, so it
	 * blocks on the network.
	 */
	public ArrayList<Acomment> getAcomment() {
		ArrayList<Acomment> acomments = new ArrayList<Acomment>();
		String urlAdress = "http://203.0.113.2:8080/Watch/AcommentServlet?operation=commentAll&newsId=" + newsId + "&currentPage=" + page;
		
		String json = getNetData(urlAdress);
		Gson gson = new Gson();
		// An empty string from getNetData makes Gson return null, which is handled just below.
		ArrayList<Acomment> retArrayList = gson.fromJson(json, new TypeToken<List<Acomment>>() {}.getType());
		// 网络失败时返回空串，解析结果为null
		if (retArrayList == null) {
			return acomments;
		}
		Log.e("AAAAAAAAAAa",retArrayList.size()+"");
		
			for(Acomment n : retArrayList){
				acomments.add(n);
				this.acomments.add(n);
			}
		return acomments; 
	}
	
	
	/*
	 * 获得json的字符串
	 */
	private String getNetData(String url) {
		// Errors are only printed and the caller gets "", which Gson treats as null.
		String content = "";
		URL url1;
		StringBuilder builder = new StringBuilder();
		try {
			url1 = new URL(url);
			URLConnection connection = url1.openConnection();
			connection.connect();
			InputStream in = connection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			// Lines are appended without separators, so the JSON arrives as one joined string.
			while ((content = br.readLine()) != null) {
				builder.append(content);
			}
			br.close();

		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the builder discards any partial body read before the error, so callers
			// never parse half a response.
			builder.setLength(0);
		}
		return builder.toString();
	}
	
	//评论的下拉刷新部分
	class LvOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		private PullToRefreshListView mPtflv;

		public LvOnRefreshListener(PullToRefreshListView ptflv) {
			mPtflv = ptflv;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Formats the current date and time in abbreviated form as the "last updated" label,
			// which is set before the reload starts.
			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(), // 系统当前时间
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL // 时间设定
			);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);// 传值实现下拉刷新与时间的联结
			new GetDownTask(mPtflv).execute();
			
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			new GetUpTask(mPtflv).execute();
		}
	}

	//评论的下拉刷新
	class GetDownTask extends AsyncTask<String, Void, Integer> {
		private PullToRefreshListView mPtrlv;
		/**
		 * loaded carries the fetched page from doInBackground to onPostExecute, so the adapter is
		 * only touched on the main thread.
		 */
		private ArrayList<Acomment> loaded;

		public GetDownTask() {
		}

		public GetDownTask(PullToRefreshListView ptrlv) {
			mPtrlv = ptrlv;
		}

		@Override
		protected Integer doInBackground(String... params) {
			// 重新加载第一页
			page = 1;
			loaded = getAcomment();
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The adapter is cleared before addAll so that a refresh replaces page 1 instead of
			// duplicating it.
			discussAdapter.clear();
			discussAdapter.addAll(loaded);
			// This hides the loading indicator even when loaded is empty.
			mPtrlv.onRefreshComplete();
		}
	}
	    
	//评论的上拉加载更多
	class GetUpTask extends AsyncTask<String, Void, Integer> {
		public String content = null;
		private PullToRefreshListView mPtrlv;
		private ArrayList<Acomment> loaded;

		public GetUpTask() {
		}

		public GetUpTask(PullToRefreshListView ptrlv) {
			mPtrlv = ptrlv;
		}

		@Override
		protected Integer doInBackground(String... params) {
			// 加载下一页，没有更多时停在当前页
			page++;
			loaded = getAcomment();
			if (loaded.isEmpty()) {
				page--;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Appending keeps the earlier pages in the list below the new entries.
			discussAdapter.addAll(loaded);
			mPtrlv.onRefreshComplete();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
