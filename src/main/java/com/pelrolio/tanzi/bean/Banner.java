/*
 * Gson model of one banner on the discover page: picture, link, type and title, all read-only
 * after parsing.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 发现页活动banner
 */
public class Banner {
	/** banner图片地址 */
	@SerializedName("ImageUrl")
	private String imageUrl;
	/** 点击跳转的链接 */
	@SerializedName("WebUrl")
	private String webUrl;
	/** 类型：1 新闻，2 游戏 */
	@SerializedName("AcType")
	private int acType;
	/** 活动标题 */
	@SerializedName("AcTitle")
	private String acTitle;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	/**
	 * A missing AcType parses as 0, which is neither of the listed types.
	 */
	public int getAcType() {
		return acType;
	}

	public String getAcTitle() {
		return acTitle;
	}
}
