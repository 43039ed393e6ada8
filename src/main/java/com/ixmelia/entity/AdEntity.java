/*
 * Pairs an image link with a short caption for an advertisement picture; both fields are plain
 * strings set through the constructor or the setters.
 */
package com.ixmelia.entity;

/**
 * 广告图片连接数据
 */
public class AdEntity {
	private String tittle_pic; // 图片链接
	private String pic_desc; // 小标题
	
	public AdEntity(){};

	/**
	 * Takes the link first and the caption second, the same order that toString prints.
	 */
	public AdEntity(String tittle_pic, String pic_desc) {
		super();
		this.pic_desc = pic_desc;
		this.tittle_pic = tittle_pic;
	}

	
	public String getTittle_pic() {
		return tittle_pic;
	}

	public void setTittle_pic(String tittle_pic) {
		this.tittle_pic = tittle_pic;
	}

	public String getPic_desc() {
		return pic_desc;
	}

	public void setPic_desc(String pic_desc) {
		this.pic_desc = pic_desc;
	}

	@Override
	public String toString() {
		return "AdEntity [tittle_pic=" + tittle_pic + ", pic_desc=" + pic_desc + "]";
	}
	
}
