package com.ixmelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmelia.entity.AdEntity;
import com.ixmelia.tool.Opt;
import com.beldelin.R;

import java.util.List;

/**
 * 广告图片适配器
 */
public class AdImageAdapter extends BaseAdapter {
	private Context context;
	private List<AdEntity> pics;

	public AdImageAdapter(Context context, List<AdEntity> pics) {
		this.context = context;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		return pics.size();
	}

	@Override
	public AdEntity getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ad_image_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_desc)).setText(pics.get(position).getPic_desc());
		ImageLoader.getInstance().displayImage(pics.get(position).getTittle_pic(),
				(ImageView) convertView.findViewById(R.id.iv_pic), Opt.getListOptions());
		return convertView;
	}
}
