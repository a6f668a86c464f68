/*
 * Generic Gson envelope: the code and message describe the outcome, and data holds the payload of
 * type T.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回数据的外层包装，resultCode 为 0 表示成功
 */
public class BaseData<T> {
	/** 返回码，0 成功 */
	@SerializedName("resultCode")
	private int resultCode;
	/** 返回信息 */
	@SerializedName("resultMsg")
	private String resultMsg;
	/** 具体数据 */
	@SerializedName("data")
	private T data;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public T getData() {
		return data;
	}

	/**
	 * This is the only setter, so the payload is the one field that can be replaced after parsing.
	 */
	public void setData(T data) {
		this.data = data;
	}
}
