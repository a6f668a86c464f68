/*
 * Gson model of one page of the user's notices, with the page and timestamp as text. The list is
 * null when Notices is absent.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的通知列表
 */
public class NoticeList {
	/** 通知 */
	@SerializedName("Notices")
	private List<Notice> notices;
	/** 页数 */
	@SerializedName("Page")
	private String page;
	/** 时间戳 */
	@SerializedName("TimeStamp")
	private String timeStamp;

	public List<Notice> getNotices() {
		return notices;
	}

	public String getPage() {
		return page;
	}

	public String getTimeStamp() {
		return timeStamp;
	}
}
