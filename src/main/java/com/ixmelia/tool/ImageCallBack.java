/*
 * Declares a single callback that is handed an ImageView together with a BitmapDrawable for it.
 */
package com.ixmelia.tool;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * 图片加载回调函数接口
 *
 */
public interface ImageCallBack {
	public void imageLoad(ImageView imageView, BitmapDrawable bitmapDrawable);
}
