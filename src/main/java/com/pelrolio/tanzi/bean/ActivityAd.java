/*
 * Holds an ad record that Gson fills from snake_case JSON keys: the top-banner image, its link,
 * and a post_id, each read and written through plain accessors.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

public class ActivityAd {

	/** 发布动态所跳转的网页链接 */
	@SerializedName("activity_top_ad_url")
	private String activityTopAdUrl;
	@SerializedName("activity_top_ad_img")
	private String activityTopAdImg;// 发布动态标题栏广告图片URL

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	/**
	 * Declared after its accessors; Gson binds it by the post_id key, so its position in the class
	 * does not matter.
	 */
	@SerializedName("post_id")
	private String postId;

	public String getActivityTopAdUrl() {
		return activityTopAdUrl;
	}

	public void setActivityTopAdUrl(String activityTopAdUrl) {
		this.activityTopAdUrl = activityTopAdUrl;
	}

	public String getActivityTopAdImg() {
		return activityTopAdImg;
	}

	public void setActivityTopAdImg(String activityTopAdImg) {
		this.activityTopAdImg = activityTopAdImg;
	}

}
