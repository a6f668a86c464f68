/*
 * Gson model of one page of collected news. The page number is kept as text.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收藏的新闻列表
 */
public class CollectList {
	/** 收藏的新闻 */
	@SerializedName("NewsList")
	private List<News> newsList;
	/** 页数 */
	@SerializedName("Page")
	private String page;

	public List<News> getNewsList() {
		return newsList;
	}

	public String getPage() {
		return page;
	}
}
