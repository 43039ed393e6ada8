/*
 * Sets up the ImageLoader singleton at application start, before any adapter's displayImage call
 * needs it. Nothing shown changes user_id from 0.
 */
package com.ixmelia.tool;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppContext extends Application {

	private int user_id = 0;// 登录前为0

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public int getUser_id() {
		return user_id;
	}
}
