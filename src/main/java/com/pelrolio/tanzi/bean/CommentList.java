/*
 * Gson model of one page of a news item's comments: a hot list, the number of hot comments to
 * show, the latest list, and the page and timestamp as text.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新闻评论列表
 */
public class CommentList {
	/** 热门评论 */
	@SerializedName("HotComments")
	private List<Comment> hotComments;
	/** 显示的热门评论条数 */
	@SerializedName("HotCount")
	private int hotCount;
	/** 最新评论 */
	@SerializedName("LatestComments")
	private List<Comment> latestComments;
	/** 页数 */
	@SerializedName("Page")
	private String page;
	/** 时间戳 */
	@SerializedName("TimeStamp")
	private String timeStamp;

	public List<Comment> getHotComments() {
		return hotComments;
	}

	/**
	 * hotCount is parsed separately from hotComments, so it may differ from that list's size. It
	 * is 0 when the key is absent.
	 */
	public int getHotCount() {
		return hotCount;
	}

	public List<Comment> getLatestComments() {
		return latestComments;
	}

	public String getPage() {
		return page;
	}

	public String getTimeStamp() {
		return timeStamp;
	}
}
