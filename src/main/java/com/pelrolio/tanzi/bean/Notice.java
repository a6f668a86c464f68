/*
 * Holds one notification as Gson maps it: a numeric id, its title, and the title, image and link
 * of the news it points to.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

public class Notice {

	@SerializedName("id")
	private long noticeId; // 通知id
	@SerializedName("title")
	private String noticeTitle; // 通知标题
	/**
	 * The capitalized fields NewsTitle and NewsUrl are bound through their annotations; NewsUrl
	 * reads the "ContentUrl" key, the same key News uses for its link.
	 */
	@SerializedName("NewsTitle")
	private String NewsTitle; // 新闻标题
	@SerializedName("ImageUrl")
	private String imageUrl; // 通知链接跳转的新闻图片
	@SerializedName("ContentUrl")
	private String NewsUrl; // 通知跳转的新闻链接

	public long getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(long noticeId) {
		this.noticeId = noticeId;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}

	public String getNewsUrl() {
		return NewsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		NewsUrl = newsUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
