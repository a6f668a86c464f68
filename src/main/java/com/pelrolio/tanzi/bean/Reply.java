/*
 * Gson model of one page of replies. It reuses Comment for each entry and keeps the page and
 * timestamp as text.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 评论我的（回复）列表
 */
public class Reply {
	/** 回复的评论 */
	@SerializedName("Comments")
	private List<Comment> comments;
	/** 页数 */
	@SerializedName("Page")
	private String page;
	/** 时间戳 */
	@SerializedName("TimeStamp")
	private String timeStamp;

	public List<Comment> getComments() {
		return comments;
	}

	public String getPage() {
		return page;
	}

	public String getTimeStamp() {
		return timeStamp;
	}
}
