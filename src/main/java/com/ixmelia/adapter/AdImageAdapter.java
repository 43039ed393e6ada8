/*
 * Fills gallery cells for ad pictures. Each cell shows an AdEntity's description and starts an
 * asynchronous load of its picture URL through the shared ImageLoader, using Opt's memory-cached
 * list options. Recycled cells are rewritten on every call, so nothing from an earlier item stays
 * visible.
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
import com.ixmelia.entity.AdEntity;
import com.ixmelia.tool.Opt;
import com.beldelin.R;

import java.util.List;

/**
 * 广告图片适配器
 */
public class AdImageAdapter extends ArrayAdapter<AdEntity> {

	public AdImageAdapter(Context context, List<AdEntity> pics) {
		super(context, R.layout.ad_image_item, pics);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot must be false because the AdapterView adds the cell itself and refuses
			// addView calls.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.ad_image_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_desc)).setText(getItem(position).getPic_desc());
		ImageLoader.getInstance().displayImage(getItem(position).getTittle_pic(),
				(ImageView) convertView.findViewById(R.id.iv_pic), Opt.getListOptions());
		return convertView;
	}
}
