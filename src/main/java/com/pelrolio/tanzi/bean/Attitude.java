/*
 * Holds five reaction values of a news item as strings, filled by Gson from JSON keys written in
 * Chinese. It implements Serializable so that a News containing it can be serialized too.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attitude implements Serializable {
	@SerializedName("喜欢")
	private String like;
	@SerializedName("笑")
	private String laugh;
	@SerializedName("鄙视")
	private String contempt;
	@SerializedName("赞")
	private String praise;
	/**
	 * Capitalized unlike its siblings, but the annotated key decides the JSON mapping, and the
	 * setter assigns the field by its bare name.
	 */
	@SerializedName("无语")
	private String Speechless;

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getLaugh() {
		return laugh;
	}

	public void setLaugh(String laugh) {
		this.laugh = laugh;
	}

	public String getContempt() {
		return contempt;
	}

	public void setContempt(String contempt) {
		this.contempt = contempt;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getSpeechless() {
		return Speechless;
	}

	public void setSpeechless(String speechless) {
		Speechless = speechless;
	}

}
