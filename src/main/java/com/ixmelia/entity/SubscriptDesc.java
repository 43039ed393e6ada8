/*
 * Describes one subscription: its id, the subscribed account id, the subscriber id, a state flag,
 * and a nested publ record with the account's name, image, subscriber count and category. The list
 * adapter treats a nonzero state as subscribed and writes 1 or 0 back when the row is toggled.
 */
package com.ixmelia.entity;

public class SubscriptDesc {

	private int subscriptionId;// 订阅ID
	private int publicId;// 被订阅号ID
	private int userId;// 订阅者ID
	private int subscriptstate;// 订阅状态
	/**
	 * The adapter dereferences this with no null check, so records shown in the list must have it
	 * set.
	 */
	private publ publ;// 公众号的信息实体类

	public SubscriptDesc(){
		
	}
	
	/**
	 * The publicId here and publ.publicId are separate fields; this constructor sets them
	 * independently, and nothing keeps them equal.
	 */
	public SubscriptDesc(int subscriptionId, int publicId, int userId, int subscriptstate, publ publ) {
		super();
		this.subscriptionId = subscriptionId;
		this.publicId = publicId;
		this.userId = userId;
		this.subscriptstate = subscriptstate;
		this.publ = publ;
	}

	public int getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(int subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public int getPublicId() {
		return publicId;
	}

	public void setPublicId(int publicId) {
		this.publicId = publicId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getSubscriptstate() {
		return subscriptstate;
	}

	public void setSubscriptstate(int subscriptstate) {
		this.subscriptstate = subscriptstate;
	}

	public publ getPubl() {
		return publ;
	}

	public void setPubl(publ publ) {
		this.publ = publ;
	}

	@Override
	public String toString() {
		return "SubscriptDesc [subscriptionId=" + subscriptionId + ", publicId=" + publicId + ", userId=" + userId
				+ ", subscriptstate=" + subscriptstate + ", publ=" + publ + "]";
	}

	/**
	 * A non-static inner class, so every instance needs an enclosing SubscriptDesc, as in desc.new
	 * publ(), and keeps a reference to it.
	 */
	public class publ {
		private int publicId;// 公众号的ID
		private String publicName;// 公众号的名字
		private String publicimg;// 公众号的头像
		/**
		 * The adapter shows this count as text in each row.
		 */
		private int publicnum;// 公众号的订阅数
		private int publiccate;/// 类别

		public publ(){
			
		}
		
		public publ(int publicId, String publicName, String publicimg, int publicnum, int publiccate) {
			super();
			this.publicId = publicId;
			this.publicName = publicName;
			this.publicimg = publicimg;
			this.publicnum = publicnum;
			this.publiccate = publiccate;
		}

		public int getPublicId() {
			return publicId;
		}

		public void setPublicId(int publicId) {
			this.publicId = publicId;
		}

		public String getPublicName() {
			return publicName;
		}

		public void setPublicName(String publicName) {
			this.publicName = publicName;
		}

		public String getPublicimg() {
			return publicimg;
		}

		public void setPublicimg(String publicimg) {
			this.publicimg = publicimg;
		}

		public int getPublicnum() {
			return publicnum;
		}

		public void setPublicnum(int publicnum) {
			this.publicnum = publicnum;
		}

		public int getPubliccate() {
			return publiccate;
		}

		public void setPubliccate(int publiccate) {
			this.publiccate = publiccate;
		}

		@Override
		public String toString() {
			return "publ [publicId=" + publicId + ", publicName=" + publicName + ", publicimg=" + publicimg
					+ ", publicnum=" + publicnum + ", publiccate=" + publiccate + "]";
		}

	}

}
