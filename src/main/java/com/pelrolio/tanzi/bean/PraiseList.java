/*
 * Gson model of one page of praise received, with the page and timestamp as text. The list is null
 * when Praises is absent.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 赞我的列表
 */
public class PraiseList {
	/** 点赞信息 */
	@SerializedName("Praises")
	private List<Praise> praises;
	/** 页数 */
	@SerializedName("Page")
	private String page;
	/** 时间戳 */
	@SerializedName("TimeStamp")
	private String timeStamp;

	public List<Praise> getPraises() {
		return praises;
	}

	public String getPage() {
		return page;
	}

	public String getTimeStamp() {
		return timeStamp;
	}
}
