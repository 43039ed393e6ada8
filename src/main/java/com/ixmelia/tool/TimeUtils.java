/*
 * Holds three private integer timer values and defines no methods.
 */
package com.ixmelia.tool;

public class TimeUtils {
	private int MIN_TIMER = 2;
	private int MID_TIMER = 4;
	private int MAX_TIMER = 7;
	
}
