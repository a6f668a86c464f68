/*
 * Holds one news-list entry as Gson maps it from JSON with PascalCase keys: titles, links, images,
 * counters, quiz and vote data, and a nested Attitude of reactions. Every field is read and
 * written through plain accessors. The class is Serializable, and Attitude is Serializable too, so
 * a whole entry can be passed as one object. toString joins most fields into one string.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class News implements Serializable {

	public int getChannle() {
		return channle;
	}

	public void setChannle(int channle) {
		this.channle = channle;
	}

	private int channle;

	public String getQuizId() {
		return quizId;
	}

	public void setQuizId(String quizId) {
		this.quizId = quizId;
	}

	/** 投票Id */
	@SerializedName("QuizId")
	private String quizId;

	/** 新闻副标题 */
	@SerializedName("NewsSubTitle")
	private String newsSubTitle;
	/** 排版用的标题 */
	@SerializedName("FromTitle")
	private String fromTitle;
	/** 带标签的标题 */
	@SerializedName("NewsTitle")
	private String newsTitle;
	/** 新闻id */
	@SerializedName("NewsId")
	private String newsId;
	/** 栏目名 */
	@SerializedName("Author")
	private String author;
	/** 标题后面的内容 */
	@SerializedName("NewsRefTitle")
	private String newsRefTitle;
	/** 新闻类型 */
	@SerializedName("NewsCategory")
	private String newsCategory;
	/** 发布时间 */
	@SerializedName("NewsDate")
	private String newsDate;
	/** 链接到的网址 */
	@SerializedName("ContentUrl")
	private String contentUrl;
	/** 图片的地址 */
	@SerializedName("ImageUrl")
	private String imageUrl;
	/** Type 用来显示不同的样式 */
	@SerializedName("ArticleType")
	private int articleType;
	/** 时间戳 */
	@SerializedName("SortTime")
	private String sortTime;
	/** 广告URL */
	@SerializedName("AdImageUrl")
	private String adImageUrl;
	/** 广告图片 */
	@SerializedName("NewsAdvImage")
	private String newsAdvImage;
	/**
	 * This boolean defaults to false when the key is missing from the JSON; its accessor is
	 * isShowToolBar rather than a get form.
	 */
	@SerializedName("ShowToolBar")
	private boolean showToolBar;
	/** 评论列表URL */
	@SerializedName("CommentsUrl")
	private String commentUrl;
	/** 评论数 */
	@SerializedName("CommentsNum")
	private String commentCount;
	/** 阅读数 */
	@SerializedName("HasRead")
	private String readCount;
	/** 关键字 */
	@SerializedName("Keywords")
	private String keywords;
	/** 视频url */
	@SerializedName("VideoUrl")
	private String videoUrl;
	/**
	 * The vote title and option come from the generic keys "Title" and "Option", not from a
	 * News-prefixed key like the other titles.
	 */
	@SerializedName("Title")
	private String testTitle;// 投票标题
	@SerializedName("Option")
	private String testOption;// 投票选项
	/**
	 * Bound from "IsCollect"; the accessors are getCollect and setCollect, and a missing key
	 * leaves it false.
	 */
	@SerializedName("IsCollect")
	private boolean isCollect;
	/**
	 * Bound from "DidAnswer"; it stays false unless the JSON sets it.
	 */
	@SerializedName("DidAnswer")
	private boolean quizFinished;// 答题是否回答完

	public boolean getCollect() {
		return isCollect;
	}

	public void setCollect(boolean collect) {
		isCollect = collect;
	}

	public boolean getQuizFinished() {
		return quizFinished;
	}

	public void setQuizFinished(boolean quizFinished) {
		this.quizFinished = quizFinished;
	}

	@SerializedName("Js")
	private String jsLink;// 用于分享的地址
	/**
	 * authorUrl and jumpUrl are links distinct from contentUrl; each stays null when its key is
	 * missing.
	 */
	@SerializedName("AuthorUrl")
	private String authorUrl;
	@SerializedName("JumpUrl")
	private String jumpUrl;

	public String getArticleFrom() {
		return articleFrom;
	}

	public void setArticleFrom(String articleFrom) {
		this.articleFrom = articleFrom;
	}

	/** 文章来源 */
	@SerializedName("ArticleFrom")
	private String articleFrom;// 文章来源
	/**
	 * quizBackImg and newsTextLead are plain strings from "QuizBackImg" and "NewsTextLead"; both
	 * stay null when the JSON omits them.
	 */
	@SerializedName("QuizBackImg")
	private String quizBackImg;// 答题背景图片
	@SerializedName("NewsTextLead")
	private String newsTextLead;// 新闻开头一段文字
	/**
	 * Nested object: Gson builds an Attitude from the "Attitude" JSON object, or leaves the field
	 * null when that key is absent.
	 */
	@SerializedName("Attitude")
	private Attitude attitude;

	public String getQuizBackImg() {
		return quizBackImg;
	}

	public void setQuizBackImg(String quizBackImg) {
		this.quizBackImg = quizBackImg;
	}

	public String getNewsTextLead() {
		return newsTextLead;
	}

	public void setNewsTextLead(String newsTextLead) {
		this.newsTextLead = newsTextLead;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getAuthorUrl() {
		return authorUrl;
	}

	public void setAuthorUrl(String authorUrl) {
		this.authorUrl = authorUrl;
	}

	public String getJsLink() {
		return jsLink;
	}

	public void setJsLink(String jsLink) {
		this.jsLink = jsLink;
	}

	public String getNewsSubTitle() {
		return newsSubTitle;
	}

	public void setNewsSubTitle(String newsSubTitle) {
		this.newsSubTitle = newsSubTitle;
	}

	public String getFromTitle() {
		return fromTitle;
	}

	public void setFromTitle(String fromTitle) {
		this.fromTitle = fromTitle;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getNewsRefTitle() {
		return newsRefTitle;
	}

	public void setNewsRefTitle(String newsRefTitle) {
		this.newsRefTitle = newsRefTitle;
	}

	public String getNewsCategory() {
		return newsCategory;
	}

	public void setNewsCategory(String newsCategory) {
		this.newsCategory = newsCategory;
	}

	/**
	 * newsDate is kept separately from sortTime, and it is also stored as raw text.
	 */
	public String getNewsDate() {
		return newsDate;
	}

	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * articleType is a primitive int, so an entry without "ArticleType" yields 0 rather than null.
	 */
	public int getArticleType() {
		return articleType;
	}

	public void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	/**
	 * sortTime holds the "SortTime" timestamp as a string; any ordering by it needs parsing first.
	 */
	public String getSortTime() {
		return sortTime;
	}

	public void setSortTime(String sortTime) {
		this.sortTime = sortTime;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public String getNewsAdvImage() {
		return newsAdvImage;
	}

	public void setNewsAdvImage(String newsAdvImage) {
		this.newsAdvImage = newsAdvImage;
	}

	public boolean isShowToolBar() {
		return showToolBar;
	}

	public void setShowToolBar(boolean showToolBar) {
		this.showToolBar = showToolBar;
	}

	public String getCommentUrl() {
		return commentUrl;
	}

	public void setCommentUrl(String commentUrl) {
		this.commentUrl = commentUrl;
	}

	/**
	 * Comment and read counts are kept as strings exactly as the JSON gives them; callers doing
	 * arithmetic must parse them.
	 */
	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getReadCount() {
		return readCount;
	}

	public void setReadCount(String readCount) {
		this.readCount = readCount;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getTestTitle() {
		return testTitle;
	}

	public void setTestTitle(String testTitle) {
		this.testTitle = testTitle;
	}

	public String getTestOption() {
		return testOption;
	}

	public void setTestOption(String testOption) {
		this.testOption = testOption;
	}

	/**
	 * Returns the stored Attitude reference itself, so changes made through its setters show up in
	 * this News.
	 */
	public Attitude getAttitude() {
		return attitude;
	}

	public void setAttitude(Attitude attitude) {
		this.attitude = attitude;
	}

	/**
	 * Joins every Gson-mapped field, in an order different from the declarations, into
	 * News{name='value', ...}; channle is left out. Attitude defines no toString, so attitude
	 * prints as its class name and hash code.
	 */
	@Override
	public String toString() {
		// String concatenation turns each operand into text with String.valueOf, so null fields
		// appear as the word null instead of throwing.
		return "News{" + "newsSubTitle='" + newsSubTitle + '\'' + ", fromTitle='" + fromTitle + '\'' + ", newsTitle='"
				+ newsTitle + '\'' + ", newsId='" + newsId + '\'' + ", author='" + author + '\'' + ", newsRefTitle='"
				+ newsRefTitle + '\'' + ", newsCategory='" + newsCategory + '\'' + ", newsDate='" + newsDate + '\''
				+ ", contentUrl='" + contentUrl + '\'' + ", imageUrl='" + imageUrl + '\'' + ", articleType="
				+ articleType + ", sortTime='" + sortTime + '\'' + ", adImageUrl='" + adImageUrl + '\''
				+ ", newsAdvImage='" + newsAdvImage + '\'' + ", showToolBar=" + showToolBar + ", commentUrl='"
				+ commentUrl + '\'' + ", commentCount='" + commentCount + '\'' + ", readCount='" + readCount + '\''
				+ ", keywords='" + keywords + '\'' + ", videoUrl='" + videoUrl + '\'' + ", testTitle='" + testTitle
				+ '\'' + ", testOption='" + testOption + '\'' + ", isCollect=" + isCollect + ", quizFinished="
				+ quizFinished + ", quizId='" + quizId + '\'' + ", jsLink='" + jsLink + '\'' + ", authorUrl='"
				+ authorUrl + '\'' + ", jumpUrl='" + jumpUrl + '\'' + ", articleFrom='" + articleFrom + '\''
				+ ", quizBackImg='" + quizBackImg + '\'' + ", newsTextLead='" + newsTextLead + '\'' + ", attitude="
				+ attitude + '}';
	}
}
