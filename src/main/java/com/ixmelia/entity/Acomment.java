/*
 * Holds one comment on an article: its id, the ids of the article and the commenter, the text, the
 * date as a string, and the commenter's avatar and nickname. It offers plain getters and setters
 * and a toString that prints every field.
 */
package com.ixmelia.entity;

public class Acomment {
	/**
	 * 评论信息的实体类
	 */
	private int acommentId;//评论id
	private int newsId;//文章的id
	private int userId;//评论者id
	private String acommentContent;//评论内容
	/**
	 * The date is kept as the string it arrives in, and nothing here parses or checks it.
	 */
	private String acommentDate;//评论时间
	private String  avatorId;//评论者头像
	private String nickname;//评论者昵称
	public int getAcommentId() {
		return acommentId;
	}
	public void setAcommentId(int acommentId) {
		this.acommentId = acommentId;
	}
	public int getNewsId() {
		return newsId;
	}
	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getAcommentContent() {
		return acommentContent;
	}
	public void setAcommentContent(String acommentContent) {
		this.acommentContent = acommentContent;
	}
	public String getAcommentDate() {
		return acommentDate;
	}
	public void setAcommentDate(String acommentDate) {
		this.acommentDate = acommentDate;
	}
	public String getAvatorId() {
		return avatorId;
	}
	public void setAvatorId(String avatorId) {
		this.avatorId = avatorId;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	/**
	 * Prints all seven fields in declaration order, and unset strings appear as null.
	 */
	@Override
	public String toString() {
		return "Acomment [acommentId=" + acommentId + ", newsId=" + newsId + ", userId=" + userId + ", acommentContent="
				+ acommentContent + ", acommentDate=" + acommentDate + ", avatorId=" + avatorId + ", nickname="
				+ nickname + "]";
	}
	
}
