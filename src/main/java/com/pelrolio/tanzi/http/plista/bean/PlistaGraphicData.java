package com.pelrolio.tanzi.http.plista.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plista图文广告，响应是这个类的列表。JSON来自Plista服务器，键名为小写驼峰。
 */
public class PlistaGraphicData {
	/** 曝光跟踪链接 */
	@SerializedName("imptrackers")
	private List<String> imptrackers;
	/** 图片地址 */
	@SerializedName("img")
	private String img;
	/** 标题 */
	@SerializedName("title")
	private String title;
	/** 点击跳转地址 */
	@SerializedName("url")
	private String url;

	public List<String> getImptrackers() {
		return imptrackers;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
