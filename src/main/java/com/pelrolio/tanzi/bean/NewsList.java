/*
 * Holds one page of a news-list response as Gson maps it: header entries and normal entries as
 * separate News lists, plus paging, timestamp, ad-order and view-count values kept as strings.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取新闻列表的bean
 *
 */
public class NewsList {
	/** 头部新闻列表 */
	@SerializedName("Header")
	private List<News> header;
	/** 普通新闻列表 */
	@SerializedName("Normal")
	private List<News> normal;
	/** 时间戳 */
	@SerializedName("TimeStamp")
	private String timeStamp;
	/** 页数 */
	@SerializedName("Page")
	private String page;
	/** 请求广告的顺序 */
	@SerializedName("AdOrder")
	private String adOrder;

	/**
	 * Returns the list Gson built, or null when the "Header" key is absent; callers should not
	 * assume an empty list.
	 */
	public List<News> getHeader() {
		return header;
	}

	public void setHeader(List<News> header) {
		this.header = header;
	}

	public List<News> getNormal() {
		return normal;
	}

	public void setNormal(List<News> normal) {
		this.normal = normal;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * The page number arrives as a string, so paging arithmetic must parse it first.
	 */
	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getAdOrder() {
		return adOrder;
	}

	public void setAdOrder(String adOrder) {
		this.adOrder = adOrder;
	}

	public String getViewTimes() {
		return viewTimes;
	}

	public void setViewTimes(String viewTimes) {
		this.viewTimes = viewTimes;
	}

	/** 阅读总次数 */
	@SerializedName("ViewTimes")
	private String viewTimes;
}
