/*
 * Declares cache operations on a channel table in the style of SQLite queries. The selection and
 * where arguments fill the ? placeholders, and rows come back as maps from column name to value.
 * Updates take ContentValues, and write operations report success as a boolean.
 */
package com.ixmelia.dao;

import android.content.ContentValues;

import com.ixmelia.entity.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {
	
	/**
	 * 清空频道表
	 */
	public void clearFeedTable();
	
	/**
	 * 添加频道
	 */
	public boolean addCache(ChannelItem item);
	
	/**
	 * 查询频道信息
	 * @param selection	指定要查询的数据行（即条件）
	 * @param selectionArgs	查询数据表时传入的参数，它会替换掉selection中占位符“？”
	 */
	public Map<String, String> viewCache(String selection, String[] selectionArgs);
	
	/**
	 * 列出频道信息
	 * @param selection	指定要读取的数据行（即条件）
	 * @param selectionArgs	查询数据表时传入的参数，它会替换掉selection中占位符“？”
	 */
	public List<Map<String, String>> listCache(String selection, String[] selectionArgs);
	
	/**
	 * Writes the given column values into every row that whereClause matches, with whereArgs
	 * filling its placeholders.
	 */
	public boolean updateCache(ContentValues values, String whereClause, String[] whereArgs);
	
	/**
	 * 删除频道
	 */
	public boolean deleteCache(String whereClause, String[] whereArgs);
}
