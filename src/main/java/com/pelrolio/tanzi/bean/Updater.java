/*
 * Gson model of the update check. Its Detail holds the newest version, whether the update is
 * mandatory, its notes and the apk URL.
 */
package com.pelrolio.tanzi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 版本更新信息
 */
public class Updater {
	/** 最新版本详情 */
	@SerializedName("Detail")
	private Detail detail;

	/**
	 * This is null when the response has no Detail key, so callers must check it before reading
	 * the version.
	 */
	public Detail getDetail() {
		return detail;
	}

	/**
	 * 最新版本的详情
	 */
	public static class Detail {
		/** 是否强制更新 */
		@SerializedName("IsMandatory")
		private boolean mandatory;
		/** 版本名，如 "v1.2.3" */
		@SerializedName("Version")
		private String version;
		/** 更新说明 */
		@SerializedName("Desc")
		private String desc;
		/** apk下载地址 */
		@SerializedName("Url")
		private String url;

		public boolean isMandatory() {
			return mandatory;
		}

		public String getVersion() {
			return version;
		}

		public String getDesc() {
			return desc;
		}

		public String getUrl() {
			return url;
		}
	}
}
