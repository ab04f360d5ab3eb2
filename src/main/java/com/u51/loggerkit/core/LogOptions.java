/*
 * Carries optional overrides for Config.init, read only through these getters. Each string is
 * applied only when non-empty, so null or empty keeps the default; logFileName becomes
 * FileAppender.defaultFileName.
 */
package com.u51.loggerkit.core;

public class LogOptions {
	private String baseUrl;
	private String sysDatePath;
	private String logUrl;
	private String binaryLogUrl;
	private String logFileName;
	/**
	 * Applied only when positive, and then as SessionManager.sessionTimeout.
	 */
	private long uploadThreshold;

	private String appKey;
	private String fileSuffix;
	private String versionName;
	private String channel;
	private String extraKey;
	private String deviceId;
	private String osVersion;

	public String getFileSuffix() {
		return fileSuffix;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getChannel() {
		return channel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getBinaryLogUrl() {
		return binaryLogUrl;
	}

	public String getLogUrl() {
		return logUrl;
	}

	public String getExtraKey() {
		return extraKey;
	}

	public String getSysDatePath() {
		return sysDatePath;
	}

	public String getAppKey() {
		return appKey;
	}

	public long getUploadThreshold() {
		return uploadThreshold;
	}

	public String getLogFileName() {
		return logFileName;
	}

}
