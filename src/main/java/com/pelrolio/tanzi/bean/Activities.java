/*
 * Gson model of the activity list response: ad entries, activity entries and a timestamp, each
 * read from the capitalised JSON key on its field.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 活动列表的bean
 */
public class Activities {
	/** 活动广告列表，只显示第一个 */
	@SerializedName("ActivityAds")
	private List<ActivityAd> activityAds;
	/** 活动列表 */
	@SerializedName("ActivityEntities")
	private List<ActivityEntity> activityEntities;
	/** 时间戳 */
	@SerializedName("TimeStamp")
	private String timeStamp;

	/**
	 * Gson leaves this null when ActivityAds is absent, so callers must check before taking the
	 * first entry.
	 */
	public List<ActivityAd> getActivityAds() {
		return activityAds;
	}

	public List<ActivityEntity> getActivityEntities() {
		return activityEntities;
	}

	public String getTimeStamp() {
		return timeStamp;
	}
}
