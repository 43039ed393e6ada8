/*
 * Adds nothing to Gallery. The (Context, AttributeSet) constructor is the one that layout
 * inflation calls.
 */
package com.ixmelia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 左右滑动切换图片的控件
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
