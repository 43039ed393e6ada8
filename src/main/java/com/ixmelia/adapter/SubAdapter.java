/*
 * Each map's "ColumnName" value fills a row. The row at selectedPosition is painted white and all
 * the others light grey.
 */
package com.ixmelia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beldelin.R;

import java.util.HashMap;
import java.util.List;

/**
 * 订阅类别列表，选中的类别背景不同
 */
public class SubAdapter extends ArrayAdapter<HashMap<String, String>> {
	/**
	 * Starting at 0 makes the first category look selected before any tap.
	 */
	private int selectedPosition = 0;

	public SubAdapter(Context context, List<HashMap<String, String>> columns) {
		super(context, R.layout.sub_item, columns);
	}

	/**
	 * Only stores the index. Rows repaint on their next getView, so the caller must refresh the
	 * list after this call.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.sub_item, parent, false);
		}
		// The row layout's root must itself be the TextView, or this cast throws
		// ClassCastException.
		TextView tv_name = (TextView) convertView;
		tv_name.setText(getItem(position).get("ColumnName"));
		tv_name.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.LTGRAY);
		return convertView;
	}
}
