/*
 * Carries one news article, with its ids and counts as ints and its title, description, account
 * name and icon, image, link, release time and category as strings. It implements Serializable
 * with a fixed serialVersionUID, so instances can be written with Java serialization and read
 * back. The eleven-argument constructor fills every field in declaration order. The no-argument
 * constructor leaves the ints at 0 and the strings null, for code that fills the fields through
 * setters.
 */
package com.ixmelia.entity;

import java.io.Serializable;

public class News implements Serializable  {
	/**
	 * 新闻信息的实体类
	 */
	private static final long serialVersionUID = 1L;
	private int newsId;//文章的id
	private String newsTitle;//标题
	private String newsDesc;//描述信息
	private String newsPublicName;//公众号的名字
	private String newsPublicIcon;//公众号的头像
	private String newsImageUrl;//图片地址
	private String newsReleaseTime;//消息的发布时间
	private String newsArticleUrl;//文章的url
	private String newsCategory;//新闻的分类
	private int newsRecommend;//推荐指数
	private int newPraise;//点赞数
	
	public News(){}

	
	/**
	 * The arguments follow field order exactly, and the two int counts come last, so swapping
	 * newsRecommend and newPraise would compile without error.
	 */
	public News(int newsId, String newsTitle, String newsDesc, String newsPublicName, String newsPublicIcon,
			String newsImageUrl, String newsReleaseTime, String newsArticleUrl, String newsCategory, int newsRecommend,
			int newPraise) {
		super();
		this.newsId = newsId;
		this.newsTitle = newsTitle;
		this.newsDesc = newsDesc;
		this.newsPublicName = newsPublicName;
		this.newsPublicIcon = newsPublicIcon;
		this.newsImageUrl = newsImageUrl;
		this.newsReleaseTime = newsReleaseTime;
		this.newsArticleUrl = newsArticleUrl;
		this.newsCategory = newsCategory;
		this.newsRecommend = newsRecommend;
		this.newPraise = newPraise;
	}



	public int getNewsId() {
		return newsId;
	}


	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}


	public String getNewsTitle() {
		return newsTitle;
	}


	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}


	public String getNewsDesc() {
		return newsDesc;
	}


	public void setNewsDesc(String newsDesc) {
		this.newsDesc = newsDesc;
	}


	public String getNewsPublicName() {
		return newsPublicName;
	}


	public void setNewsPublicName(String newsPublicName) {
		this.newsPublicName = newsPublicName;
	}


	public String getNewsPublicIcon() {
		return newsPublicIcon;
	}


	public void setNewsPublicIcon(String newsPublicIcon) {
		this.newsPublicIcon = newsPublicIcon;
	}


	public String getNewsImageUrl() {
		return newsImageUrl;
	}


	public void setNewsImageUrl(String newsImageUrl) {
		this.newsImageUrl = newsImageUrl;
	}


	public String getNewsReleaseTime() {
		return newsReleaseTime;
	}


	public void setNewsReleaseTime(String newsReleaseTime) {
		this.newsReleaseTime = newsReleaseTime;
	}


	public String getNewsArticleUrl() {
		return newsArticleUrl;
	}


	public void setNewsArticleUrl(String newsArticleUrl) {
		this.newsArticleUrl = newsArticleUrl;
	}


	public String getNewsCategory() {
		return newsCategory;
	}


	public void setNewsCategory(String newsCategory) {
		this.newsCategory = newsCategory;
	}


	public int getNewsRecommend() {
		return newsRecommend;
	}


	public void setNewsRecommend(int newsRecommend) {
		this.newsRecommend = newsRecommend;
	}


	/**
	 * The getter and setter follow the field's own name, newPraise, rather than the newsX pattern
	 * of the others.
	 */
	public int getNewPraise() {
		return newPraise;
	}


	public void setNewPraise(int newPraise) {
		this.newPraise = newPraise;
	}


	/**
	 * Lists all eleven fields, and unset strings print as null.
	 */
	@Override
	public String toString() {
		return "News [newsId=" + newsId + ", newsTitle=" + newsTitle + ", newsDesc=" + newsDesc + ", newsPublicName="
				+ newsPublicName + ", newsPublicIcon=" + newsPublicIcon + ", newsImageUrl=" + newsImageUrl
				+ ", newsReleaseTime=" + newsReleaseTime + ", newsArticleUrl=" + newsArticleUrl + ", newsCategory="
				+ newsCategory + ", newsRecommend=" + newsRecommend + ", newPraise=" + newPraise + "]";
	}

	
}
