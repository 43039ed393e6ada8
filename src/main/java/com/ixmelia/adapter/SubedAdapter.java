/*
 * Lists subscribed accounts. Each row reads the nested publ part of a SubscriptDesc for the
 * account name, its publicnum count and its picture URL, which loads asynchronously into the head
 * image with the shared list options.
 */
package com.ixmelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
public class SubedAdapter extends ArrayAdapter<SubscriptDesc> {

	public SubedAdapter(Context context, List<SubscriptDesc> sDescs) {
		super(context, R.layout.subed_item, sDescs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.subed_item, parent, false);
		}
		SubscriptDesc.publ publ = getItem(position).getPubl();
		((TextView) convertView.findViewById(R.id.tv_title)).setText(publ.getPublicName());
		((TextView) convertView.findViewById(R.id.tv_num)).setText(publ.getPublicnum() + "");
		ImageLoader.getInstance().displayImage(publ.getPublicimg(),
				(ImageView) convertView.findViewById(R.id.iv_head), Opt.getListOptions());
		return convertView;
	}
}
