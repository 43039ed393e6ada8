/*
 * Carries a single category name, exposed read-only through getColumnName.
 */
package com.ixmelia.entity;

/**
 * 订阅的类别
 */
public class Subscript {
	private String ColumnName;// 类别名

	public String getColumnName() {
		return ColumnName;
	}
}
