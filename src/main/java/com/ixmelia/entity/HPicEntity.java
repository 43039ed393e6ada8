/*
 * Holds a single image link; getPic and setPic read and write the tittle_pic field, and toString
 * labels the object PicEntity.
 */
package com.ixmelia.entity;

/**
 * 广告图片连接数据
 */
public class HPicEntity {
	private String tittle_pic;
	
	public HPicEntity(){};

	public HPicEntity(String tittle_pic) {
		super();
		this.tittle_pic = tittle_pic;
	}

	public String getPic() {
		return tittle_pic;
	}

	public void setPic(String tittle_pic) {
		this.tittle_pic = tittle_pic;
	}

	@Override
	public String toString() {
		return "PicEntity [tittle_pic=" + tittle_pic + "]";
	}
	
}
