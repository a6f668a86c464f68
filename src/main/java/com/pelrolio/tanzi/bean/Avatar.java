/*
 * Gson model holding only the avatar URL returned after an upload.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 上传头像后返回的头像信息
 */
public class Avatar {
	/** 头像地址 */
	@SerializedName("ImgUrl")
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
