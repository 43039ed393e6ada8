/*
 * Checks whether external storage is currently mounted.
 */
package com.ixmelia.tool;

import android.os.Environment;

public class Tools {
	
	/**
	 * 判断是否有外部存储设备sdcard
	 * 
	 * @return true | false
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		// Any other state, including mounted read-only, counts as having no sdcard.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}


}
