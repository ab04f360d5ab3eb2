/*
 * Process-wide holder of request metadata: app version, channel, network type, session UUID,
 * sequence and session time. init collects these through CommonMethod and AppPreferences, stores
 * them on the single instance, and saves copies as common preference values. The instance is
 * created lazily by the nested holder class.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;

import java.util.UUID;

public class DataManager {
	
	private String randomUuid;
	private String appVersion; // 版本号
	private String channel = ""; // 渠道号
	private int networkType; // 网络类型
	private String deviceKey; // 设备标识
	private long sessionTime;
	
	/**
	 * The JVM initialises the holder on the first getInstance call, which gives one thread-safe
	 * lazy instance without locking.
	 */
	private static class InstanceHolder {
		private static DataManager instance = new DataManager();
	}
	
	private String sequence;
	
	public static DataManager getInstance() {
		return InstanceHolder.instance;
	}
	
	/**
	 * Only this setter is synchronized; the other fields are written and read without locking.
	 */
	public synchronized void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getSequence() {
		return this.sequence;
	}

	public String getRandomUuid() {
		return randomUuid;
	}

	public void setRandomUuid(String randomUuid) {
		this.randomUuid = randomUuid;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public int getNetworkType() {
		return networkType;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Reads AppGlobal's user id on each call.
	 */
	public String getDeviceKey() {
		return AppGlobal.getInstance().getUserId();
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public boolean isSessionExpired(long currentTime) {
		// 300000 ms is five minutes. A session that was never started (0) counts as expired.
		// Example: with sessionTime 1,000,000, a currentTime of 1,300,000 is not expired, while
		// 1,300,001 is.
		return sessionTime==0 || currentTime - sessionTime - 300000 > 0;
	}

	public void setSessionTime(long sessionTime) {
		this.sessionTime = sessionTime;
	}

	@Override
	public String toString() {
		return "DataManager [randomUUID=" + randomUuid + "]";
	}
	
	public static void init(Context context) {
		Context appContext = context.getApplicationContext();
		
		String versioName = CommonMethod.getAppVersionName(appContext);
		// An empty version name leaves the previous in-memory value and preference as they were.
		if (!TextUtils.isEmpty(versioName)) {
			DataManager.getInstance().setAppVersion(versioName);
			AppPreferences.setCommonValue(appContext, "version", versioName);
		}
		
		String channel = CommonMethod.getChannel(appContext);
		if (!TextUtils.isEmpty(channel)) {
			DataManager.getInstance().setChannel(channel);
			// The install channel is the original channel the netkit requests carry.
			DataManager.getInstance().setSequence(channel);
			AppPreferences.setCommonValue(appContext, "channel", channel);
		}
		
		
		String randomUuid = AppPreferences.getRandomUuid(appContext);

		long activeTimeLast = AppPreferences.getActiveTime(appContext);
		long now = System.currentTimeMillis();
		
		// 超过半小时，重新生成UUID
		if (TextUtils.isEmpty(randomUuid) || now - activeTimeLast > 30 * 60 * 1000) {
			// Within this method the active time is rewritten only when a new UUID is made, so the
			// 30-minute window counts from that moment.
			AppPreferences.setActiveTime(appContext, now);
			
			randomUuid = UUID.randomUUID().toString();
			AppPreferences.setRandomUuid(appContext, randomUuid);
			// The same UUID is also saved under the common key "squence".
			AppPreferences.setCommonValue(appContext, "squence", randomUuid);
		}
		DataManager.getInstance().setRandomUuid(randomUuid);
		
		// With no network, the network type is not updated and keeps its earlier value, which
		// starts at 0.
		if (CommonMethod.isNetworkAvailable(appContext)) {
			int networkType = CommonMethod
					.getNetworkType(appContext);
			DataManager.getInstance().setNetworkType(networkType);
			AppPreferences.setCommonValue(appContext, "network_type", "" + networkType);
		}
		
		String deviceKey = CommonMethod.getDeviceIdentifier(appContext);
		if (!TextUtils.isEmpty(deviceKey)) {
			// The device identifier only decides whether this runs and is what gets saved to
			// preferences; the in-memory key is set to AppGlobal's user id.
			DataManager.getInstance().setDeviceKey(AppGlobal.getInstance().getUserId());
			AppPreferences.setCommonValue(appContext, "device_key", deviceKey);
		}
		
	}

}
