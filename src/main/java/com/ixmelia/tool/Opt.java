package com.ixmelia.tool;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Opt {

	/** 列表图片的显示设置 */
	public static DisplayImageOptions getListOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).build();
	}
}
