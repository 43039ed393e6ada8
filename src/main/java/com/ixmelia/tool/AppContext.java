package com.ixmelia.tool;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppContext extends Application {

	private int user_id = 0;// 登录前为0

	@Override
	public void onCreate() {
		super.onCreate();
		// 订阅页在主线程读取网络数据
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public int getUser_id() {
		return user_id;
	}
}
