package com.ixmelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmelia.entity.SubscriptDesc;
import com.ixmelia.tool.Opt;
import com.beldelin.R;

import java.util.List;

/**
 * 已订阅的公众号列表
 */
public class SubedAdapter extends BaseAdapter {
	private Context context;
	private List<SubscriptDesc> sDescs;

	public SubedAdapter(Context context, List<SubscriptDesc> sDescs) {
		this.context = context;
		this.sDescs = sDescs;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.subed_item, parent, false);
		}
		SubscriptDesc.publ publ = sDescs.get(position).getPubl();
		((TextView) convertView.findViewById(R.id.tv_title)).setText(publ.getPublicName());
		((TextView) convertView.findViewById(R.id.tv_num)).setText(publ.getPublicnum() + "");
		ImageLoader.getInstance().displayImage(publ.getPublicimg(),
				(ImageView) convertView.findViewById(R.id.iv_head), Opt.getListOptions());
		return convertView;
	}
}
