/*
 * Hands out one DisplayImageOptions, built once at class load, that keeps decoded list images in
 * memory.
 */
package com.ixmelia.tool;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Opt {

	private static final DisplayImageOptions LIST_OPTIONS = new DisplayImageOptions.Builder().cacheInMemory(true).build();

	/** 列表图片的显示设置 */
	public static DisplayImageOptions getListOptions() {
		return LIST_OPTIONS;
	}
}
