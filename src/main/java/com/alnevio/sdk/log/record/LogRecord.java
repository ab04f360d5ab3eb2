package com.alnevio.sdk.log.record;

/**
 * The fields that go in front of an uploaded log file: who sent it and which span of time it covers.
 */
public class LogRecord {
	private Integer osVersion;
	private String channel;
	private String deviceId;
	private Long startTime;
	private Long endTime;
	private Double version;
	private Integer extraKey;

	public Integer getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(Integer osVersion) {
		this.osVersion = osVersion;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Double getVersion() {
		return version;
	}

	public void setVersion(Double version) {
		this.version = version;
	}

	public Integer getExtraKey() {
		return extraKey;
	}

	public void setExtraKey(Integer extraKey) {
		this.extraKey = extraKey;
	}
}
