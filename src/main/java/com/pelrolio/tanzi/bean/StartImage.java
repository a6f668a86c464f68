/*
 * Gson model of the launch image or video, its click-through link and how to open it, and the
 * tracking links used when it is an ad.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 启动图（启动广告）的bean
 */
public class StartImage {
	/** 图片或视频的地址 */
	@SerializedName("ImageUrl")
	private String imageUrl;
	/** 点击后打开的网页链接 */
	@SerializedName("WebUrl")
	private String webUrl;
	/** 打开方式，"inner" 为应用内打开 */
	@SerializedName("OpenWith")
	private String openWith;
	/** 类型，0 图片，其他为视频；也传给界面，由它选择图片或视频的展示 */
	@SerializedName("Type")
	private int type;
	/** 是否广告 */
	@SerializedName("IsAdv")
	private boolean adv;
	/** 曝光监测链接 */
	@SerializedName("AdTrack")
	private String adTrack;
	/** 点击监测链接 */
	@SerializedName("AdClick")
	private String adClick;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public String getOpenWith() {
		return openWith;
	}

	public int getType() {
		return type;
	}

	/**
	 * adv is false when IsAdv is missing, so such a response is not treated as an ad.
	 */
	public boolean isAdv() {
		return adv;
	}

	public String getAdTrack() {
		return adTrack;
	}

	public String getAdClick() {
		return adClick;
	}
}
