/*
 * Renders comment rows. Each row takes an Acomment's nickname, text and date as plain strings and
 * starts an asynchronous load of the avatar from getAvatorId into the head image, using the shared
 * memory-cached list options. Recycled rows have every field rewritten, so no part of a previous
 * comment stays on screen.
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
import com.ixmelia.entity.Acomment;
import com.ixmelia.tool.Opt;
import com.beldelin.R;

import java.util.List;

/**
 * 新闻评论列表
 */
public class DiscussAdapter extends ArrayAdapter<Acomment> {

	public DiscussAdapter(Context context, List<Acomment> acomments) {
		super(context, R.layout.discuss_item, acomments);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.discuss_item, parent, false);
		}
		// A null field shows as empty text, since TextView's setText(null) clears the text.
		Acomment acomment = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_nickname)).setText(acomment.getNickname());
		((TextView) convertView.findViewById(R.id.tv_content)).setText(acomment.getAcommentContent());
		((TextView) convertView.findViewById(R.id.tv_date)).setText(acomment.getAcommentDate());
		ImageLoader.getInstance().displayImage(acomment.getAvatorId(),
				(ImageView) convertView.findViewById(R.id.iv_head), Opt.getListOptions());
		return convertView;
	}
}
