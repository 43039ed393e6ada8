/*
 * Holds server addresses: two full URLs on one host and several relative paths that all begin with
 * /move/.
 */
package com.ixmelia.tool;

/**
 * A class that implements this interface can use the constants unqualified, because interface
 * fields are implicitly public static final.
 */
public interface URLConstants {

	/**
	 * URL_PINGGU begins with this same base followed by /yidong/xuqiu.htm.
	 */
	public static final String URL_BASE_PINGGU="http://203.0.113.10:8080/pinggu";

	/**
	 * "服务有评估服务 yidong  xuqiu.htm"
	 */
	public static final String URL_PINGGU="http://203.0.113.10:8080/pinggu/yidong/xuqiu.htm";
	
	/**
	 * "新闻主界面 分页 /move/news_main_fenye.jsp"
	 */
	public static final String URL_FENYE="/move/news_main_fenye.jsp";
	
	/**
	 * "新闻主界面 分页 /move/news_main_fenye1.jsp"
	 */
	public static final String URL_FRNYE1="/move/news_main_fenye1.jsp";

	/**
	 * "新闻群 /move/group_zhanshi.jsp"
	 */
	public static final String URL_GROUP="/move/group_zhanshi.jsp";

	/**
	 * "防远丢手机地址"
	 */
	public static final String URL_FANGYUAN="/move/fangyuan_zhanshi.jsp";
	
	/**
	 * "注册验证手机号"
	 */
	public static final String URL_ZHUCE_YANZHEN="/move/zhuce_yanzheng.jsp";
	
	/**
	 * "注册上传头像"
	 */
	public static final String URL_ZHUCE_TOUXIANG="/move/zhuce_touxiangupload.jsp";

	/**
	 * "注册"
	 */
	public static final String URL_ZHUCE="/move/zhuce_yanzheng.jsp";

}
