/*
 * Gson model of one activity. Each field comes from the JSON key in its annotation and can only be
 * read, through getters.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 单个活动的信息
 */
public class ActivityEntity {
	/** 活动名 */
	@SerializedName("Name")
	private String name;
	/** 活动描述 */
	@SerializedName("Description")
	private String description;
	/** 活动地址 */
	@SerializedName("Address")
	private String address;
	/** 参加人数 */
	@SerializedName("JoinNum")
	private String joinNum;
	/** 状态：0 即将开始，1 正在进行，2 已经结束 */
	@SerializedName("Status")
	private int status;
	/** 封面图片地址（URL编码） */
	@SerializedName("CoverImg")
	private String coverImg;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getAddress() {
		return address;
	}

	public String getJoinNum() {
		return joinNum;
	}

	/**
	 * Gson leaves status at 0 when the key is missing, and 0 reads as "about to start".
	 */
	public int getStatus() {
		return status;
	}

	public String getCoverImg() {
		return coverImg;
	}
}
