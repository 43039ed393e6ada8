/*
 * Shows a swipeable gallery of ad pictures for one item whose id and title come from the launching
 * Intent. onCreate reads those extras and starts a background download of a JSON picture list
 * through PageTask. It then binds the gallery to the shared data list straight away. When the
 * download finishes, PageTask appends the parsed entries to that list on the main thread, adds one
 * indicator dot per entry and notifies the adapter. The selection listener moves the highlight by
 * swapping backgrounds between the dot at current and the dot at the newly selected position.
 */
package com.ixmelia.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmelia.adapter.AdImageAdapter;
import com.ixmelia.entity.AdEntity;
import com.ixmelia.view.MyGallery;
import com.beldelin.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 横向的广告页当点击时弹出
 */
public class AdItemClickSecondActivity extends Activity {
	private int id;//广告id
	private String title_name;//广告题目
	private TextView tv_titlename; //设置广告题目
	private ImageView base_action_bar_back;//返回按钮

	private  ArrayList<AdEntity> data=new ArrayList<AdEntity>();//广告对象的集合
	private AdImageAdapter adImageAdapter;//广告图片适配器
	private MyGallery gallery;//通过左右滑动切换图片的控件
	private LinearLayout bottom;//图片轮播时的小点点
	/**
	 * It starts at 0 because the first dot is created with the highlighted background in
	 * onPostExecute.
	 */
	private int current = 0;//表示 点 原始位置
	
	ArrayList<AdEntity> PicList=new ArrayList<AdEntity>(); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_item);
		bottom = (LinearLayout) findViewById(R.id.ll);
		gallery = (MyGallery) findViewById(R.id.gy);
		tv_titlename=(TextView)findViewById(R.id.tv_titlename);
		//找到传过来的参数
		Intent intent=getIntent();
		id=intent.getIntExtra("position", 0);//广告id
		title_name=intent.getStringExtra("tittle");//广告题目
		tv_titlename.setText(title_name);//设置广告题目
		// connect() only starts the task, so data is still empty when the adapter is built below;
		// pictures appear once onPostExecute fills data and notifies.
		inItView();//初始化数据
		
		// The adapter gets the same data list the task appends to, so notifyDataSetChanged alone
		// is enough to show the downloaded pictures.
		adImageAdapter = new AdImageAdapter(this, data);// 绑定适配器
		gallery.setAdapter(adImageAdapter);
		

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long itemId) {

				View newView = bottom.getChildAt(position);//该位置在按钮上的view
				View oldView = bottom.getChildAt(current);//当前位置在按钮上的view
				
				// Either dot can be missing, for example before the dots are added, and then
				// current stays unchanged. Example: with current 0, selecting 2 resets dot 0,
				// highlights dot 2 and sets current to 2.
				if (oldView != null && newView != null) {
					oldView.setBackgroundResource(R.drawable.feature_point);//没被选中的点
					newView.setBackgroundResource(R.drawable.feature_point_cur);//被选中的点
					current = position;
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				
			}
			
		});
		System.out.println(data.size());
		
	}
	//初始化广告列表等数据
	private void inItView() {
		//网络获取对应id的新闻详情
		connect();
		base_action_bar_back=(ImageView)findViewById(R.id.base_action_bar_back);
		//返回监听步骤
		base_action_bar_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdItemClickSecondActivity.this.finish();
			}
		});
	}
	private void connect(){
		// The ad id from the Intent extra, or 0 when that extra is absent, is sent as the newid
		// query parameter.
		String uu="http://203.0.113.1:8080/pinggu/move/news_detail_pic.jsp?newid="+id;
		PageTask m=new PageTask();
		m.execute(uu);
	}

	class PageTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			// On any failure this returns "" and the exception is dropped.
			String resu = "";
			try {
				URL url=new URL(params[0]); 
				URLConnection urlConnection=url.openConnection(); 
				urlConnection.connect(); 
				BufferedReader in=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
				String temp="";
				// Lines are joined without separators, so line breaks in the response are dropped
				// before parsing.
				while((temp=in.readLine())!=null){
					resu = resu+temp;
				}
				in.close();
			} catch (Exception e) {
				resu = "";
			}
				return resu;
	}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// An empty result means the download failed; no entries are added, but the dot loop
			// below still runs over whatever data holds.
			if(!result.equals("")){
				Gson gson = new Gson();
				// The TypeToken keeps the element type, so Gson builds AdEntity objects rather
				// than generic maps.
				PicList=gson.fromJson(result, new TypeToken<List<AdEntity>>(){}.getType());
				// 服务器返回null时没有图片
				if (PicList == null) {
					PicList = new ArrayList<AdEntity>();
				}
				for(AdEntity p:PicList){
					data.add(p);
				}
			}
			// 加点
			for (int i = 0; i < data.size(); i++) {//有几个图标就有几个点，对应
				ImageView im = new ImageView(AdItemClickSecondActivity.this);
				if (i == 0) {
					im.setBackgroundResource(R.drawable.feature_point_cur);
				} else {
					im.setBackgroundResource(R.drawable.feature_point);//实现被选中与未被选中的切换
				}
				bottom.addView(im);
			}
			adImageAdapter.notifyDataSetChanged();
		}
		
	}
}
