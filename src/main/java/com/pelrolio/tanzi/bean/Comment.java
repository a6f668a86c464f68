/*
 * Gson model of a comment. Server-filled fields are read-only. content, newsId and parentId have
 * setters so a new comment can be filled in before it is sent. praiseCount and praised can also be
 * changed after parsing.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 评论的bean，也用于提交新评论
 */
public class Comment {
	/** 评论id */
	@SerializedName("CommentId")
	private String commentId;
	/** 评论内容 */
	@SerializedName("Content")
	private String content;
	/** 所属新闻id */
	@SerializedName("NewsId")
	private String newsId;
	/** 回复的评论id，"0" 为顶层评论 */
	@SerializedName("ParentId")
	private String parentId;
	/** 评论者昵称 */
	@SerializedName("CommentUserName")
	private String commentUserName;
	/** 评论者头像 */
	@SerializedName("CommentUserAvater")
	private String commentUserAvater;
	/** 原文链接 */
	@SerializedName("NewsUrl")
	private String newsUrl;
	/** 原文标题 */
	@SerializedName("NewsTitle")
	private String newsTitle;
	/** 点赞数 */
	@SerializedName("PraiseCount")
	private String praiseCount;
	/** 是否已赞 */
	@SerializedName("IsPraised")
	private boolean praised;
	/** 评论时间 */
	@SerializedName("CreatTime")
	private long creatTime;
	/** 用户等级 */
	@SerializedName("UserLever")
	private String userLever;

	public String getCommentId() {
		return commentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getCommentUserName() {
		return commentUserName;
	}

	public String getCommentUserAvater() {
		return commentUserAvater;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	/**
	 * praiseCount is text, so a caller that changes it must parse and re-format the number itself;
	 * for example, "12" becomes "13".
	 */
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public boolean isPraised() {
		return praised;
	}

	/**
	 * praised is stored apart from praiseCount, so setting one never updates the other.
	 */
	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	/**
	 * creatTime is a long whose unit is set by the JSON. It is 0 when the key is missing.
	 */
	public long getCreatTime() {
		return creatTime;
	}

	public String getUserLever() {
		return userLever;
	}
}
