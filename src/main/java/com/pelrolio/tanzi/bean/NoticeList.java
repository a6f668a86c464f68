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

	public List<Notice> getNotices() {
		return notices;
	}
}
