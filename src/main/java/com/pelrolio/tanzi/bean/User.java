/*
 * Gson model of the user returned by login or registration: numeric id, token, avatar and
 * nickname.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录或注册后返回的用户信息
 */
public class User {
	/** 用户id */
	@SerializedName("UserId")
	private long userId;
	/** 登录token */
	@SerializedName("Token")
	private String token;
	/** 头像地址 */
	@SerializedName("Avatar")
	private String avatar;
	/** 昵称 */
	@SerializedName("Nickname")
	private String nickname;

	/**
	 * userId is a long, and a missing key parses as 0.
	 */
	public long getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}
}
