/*
 * Gson model of one home channel tab: its numeric id and its title.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 首页频道标签
 */
public class Tab {
	/** 频道id，199 为推荐 */
	@SerializedName("Id")
	private int id;
	/** 频道名 */
	@SerializedName("Title")
	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
