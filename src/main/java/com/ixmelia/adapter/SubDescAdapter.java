/*
 * Binds a list of SubscriptDesc records to list rows that show the public account's name,
 * subscriber count and image, plus a check box for the subscription state. getView reuses rows
 * through a ViewHolder kept in the view tag and reads every value from the shared sDescs list by
 * position. It wires the check box so that a toggle first writes 1 or 0 back into the record. It
 * then sends a save or remove request for that public account, using the current user id taken
 * from AppContext. addCloum appends to the same list, so items added after construction are
 * counted by getCount and returned by getItem.
 */
package com.ixmelia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmelia.entity.SubscriptDesc;
import com.ixmelia.tool.AppContext;
import com.ixmelia.tool.AsyncHttpHelper;
import com.ixmelia.tool.Opt;
import com.beldelin.R;

import java.util.List;

import org.apache.http.Header;

@SuppressLint("InflateParams")
public class SubDescAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, not copied, so addCloum and the check box listener change the caller's
	 * own list.
	 */
	private List<SubscriptDesc> sDescs;
	/**
	 * Supplies the user id that is sent with every subscribe and unsubscribe request.
	 */
	private AppContext appContext;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	private SubscriptDesc subscriptDesc;
	
	public SubDescAdapter(Context context, List<SubscriptDesc> sDescs){
		// The cast throws ClassCastException if the application object is not an AppContext.
		appContext = (AppContext) context.getApplicationContext();
		this.context = context;
		this.sDescs = sDescs;
		// The display options are fetched once and reused for every image load in getView.
		options = Opt.getListOptions();
	}
	
	@Override
	public int getCount() {
		return sDescs.size();
	}

	@Override
	public SubscriptDesc getItem(int position) {
		return sDescs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id shifts when items are inserted before it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered; otherwise the holder stored in
		// the tag skips the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sub_desc_item, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);//标题
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);//订阅数量			
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);//订阅描述的头像
			holder.iv_check = (CheckBox) convertView.findViewById(R.id.iv_check);//订阅或不订阅
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tv_title.setText(sDescs.get(position).getPubl().getPublicName());//设置内容
		// Appending an empty string turns the int count into text, because passing an int to
		// setText is read as a string resource id.
		holder.tv_num.setText(sDescs.get(position).getPubl().getPublicnum() + "");//设置数量	
		//获得订阅详细信息里面的图片
		imageLoader.displayImage(sDescs.get(position).getPubl().getPublicimg(), holder.iv_head, options);
		//复用的视图可能仍带着上一项的监听器，先移除再按订阅状态设置选中
		holder.iv_check.setOnCheckedChangeListener(null);
		// Any nonzero state shows as subscribed, while the listener below only ever writes 1 or 0.
		holder.iv_check.setChecked(sDescs.get(position).getSubscriptstate() != 0);
		holder.iv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The state is stored in the record before the request is sent, so a redrawn row
				// keeps the toggled state.
				sDescs.get(position).setSubscriptstate(isChecked ? 1 : 0);
				if(isChecked){//选中
					//添加数据
					toAdd(sDescs.get(position).getPubl().getPublicId(), appContext.getUser_id());
				}else{
					toRemove(sDescs.get(position).getPubl().getPublicId(), appContext.getUser_id());
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Appends the items one by one to the shared list without calling notifyDataSetChanged, so the
	 * caller must do that before the list redraws; a null argument throws NullPointerException.
	 */
	public void addCloum(List<SubscriptDesc> addDes) {
		for (SubscriptDesc item : addDes) {
			sDescs.add(item);
		}
	}
	
	/**
	 * Caches the four child views of one row so that recycled rows skip the lookups.
	 */
	static class ViewHolder {
		TextView tv_title;//标题
		TextView tv_num;//订阅数量
		ImageView iv_head;//订阅描述的头像
		CheckBox iv_check;//订阅或不订阅
	}
	
	/**
	 * Sends the saveSubscribe operation, with the public account id and the user id as query
	 * parameters, through AsyncHttpHelper.getAbsoluteUrl.
	 */
	private void toAdd(int pub_id, int userid){
		
		String uri = "http://203.0.113.10:8080/Watch/SubscriptionServlet?operation=saveSubscribe&publicId="+pub_id
				+"&userId="+userid;
		
		AsyncHttpHelper.getAbsoluteUrl(uri, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				
			}
		});
	}

	/**
	 * Builds the same request as toAdd, but with the removeSubscribe operation.
	 */
	private void toRemove(int pub_id, int userid){
		
		String uri = "http://203.0.113.10:8080/Watch/SubscriptionServlet?operation=removeSubscribe&publicId="+pub_id
				+"&userId="+userid;
		
		AsyncHttpHelper.getAbsoluteUrl(uri, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				
			}
		});
	}
}
