/*
 * Plain record of one stored crash. It is built by the crash handler and read back from the
 * database. Every field is set once in the constructor, and none has a setter.
 */
package com.pelrolio.tanzi.bean;

/**
 * 本地数据库保存的一条崩溃记录（不是服务器返回的JSON）
 */
public class Crash {
	/** 数据库id */
	private int id;
	/** 崩溃时间 */
	private String time;
	/** app版本 */
	private String appVersion;
	/** 厂商型号 */
	private String model;
	/** 设备号 */
	private String deviceId;
	/** 手机操作系统 */
	private String os;
	/** 系统版本 */
	private String osVersion;
	/** 崩溃信息 */
	private String info;

	/**
	 * Arguments are given in field order. The crash handler passes 0 for the id of a record that
	 * is not yet saved.
	 */
	public Crash(int id, String time, String appVersion, String model, String deviceId, String os,
			String osVersion, String info) {
		this.id = id;
		this.time = time;
		this.appVersion = appVersion;
		this.model = model;
		this.deviceId = deviceId;
		this.os = os;
		this.osVersion = osVersion;
		this.info = info;
	}

	public int getId() {
		return id;
	}

	/**
	 * time holds whatever text the creator passed; the crash handler passes milliseconds since the
	 * epoch.
	 */
	public String getTime() {
		return time;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getModel() {
		return model;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getOs() {
		return os;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * CrashDBDao logs this when an insert fails.
	 */
	@Override
	public String toString() {
		// The full stack trace is included through info, so this string can span many lines.
		return "Crash{" + "id=" + id + ", time='" + time + '\'' + ", appVersion='" + appVersion + '\''
				+ ", model='" + model + '\'' + ", deviceId='" + deviceId + '\'' + ", os='" + os + '\''
				+ ", osVersion='" + osVersion + '\'' + ", info='" + info + '\'' + '}';
	}
}
