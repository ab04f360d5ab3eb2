/*
 * Sends analytics reports for a small set of event codes. report returns at once when the network
 * is unavailable. Otherwise it queues a ReportThread on a five-thread pool, which builds
 * ReportParams and passes only valid ones to saveReport. saveReport is synchronized, so one
 * manager sends one MessageApi request at a time.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.MessageApi;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.location.BaiduLocationManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportManager 
{
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	
	private static ReportManager instance;
	
	/**
	 * Created lazily on the first call and held in a static field from then on.
	 */
	public static ReportManager getInstance()
	{
		
		if (instance == null)
			 instance = new ReportManager();
	    
		return instance;
	 }	

	public void report(Context context, String action, String extraInfo)
	{
		if(!DeviceUtil.isNetworkAvailable(context))
			return;
		
		ReportThread r = new ReportThread(this, context, action, extraInfo);
		executor.execute(r);
	}
	
	final synchronized void saveReport(ReportParams params) {
		MessageApi.requestMessage(params);
	}

	
	public static class ReportParams
	{

		public String channel;
		public String deviceId = "";
		/**
		 * Stamped when the worker builds the params, which may be later than the report call.
		 */
		public String timestamp = "" + System.currentTimeMillis();//timestamp
		public String clientType = "1";
		public String extraInfo = "";
		public String osVersion = "1";
		public String platform = "2";
		public String networkType = "1";
		public String userId = "1";
		public String appVersion = "1";
		public String userName ;
		public String productCode = ApiRequest.systemVersion;
		public String productVersion = ApiRequest.brand + "-" + ApiRequest.model;
		public String status1 = "1";
		public String eventValue = "1";
		public String eventKey = "1";
		public String eventData = "1";
		public String eventName = "1";
		public String status2 = "1";
		public String longitude = "";
		public String latitude = "";
		
		public boolean valid = true;
		public String accountName = "";

		/**
		 * An action without a channel leaves the object invalid and at its defaults, and the
		 * thread then drops it.
		 */
		public ReportParams(Context context, String action, String extraInfo) {
			channel = channelName(action);
			if (TextUtils.isEmpty(channel)) {
				valid = false;
			} else {
				this.eventName = action;
				this.eventValue = extraInfo;
				this.eventKey = action;
				this.eventData = extraInfo;
				this.deviceId = DeviceUtil.getOrCreateUuid(context);
				this.userId = DataManager.getInstance().getNetworkType() + "";
				this.accountName = DataManager.getInstance().getChannel();
				this.appVersion = DataManager.getInstance().getAppVersion();
				this.networkType = DataManager.getInstance().getDeviceKey();
				// Coordinates are filled only when a location manager already exists and has a
				// last fix; otherwise they stay empty.
				if (BaiduLocationManager.getExistingInstance() != null) {
					BDLocation l = BaiduLocationManager.getExistingInstance().getLastLocation();
					if (l != null) {
						this.longitude = (l.getLongitude() + "");
						this.latitude = (l.getLatitude() + "");
					}
				}

				// userName holds the logged-in user's id, or stays null when no user is logged in.
				UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
				if (userInfo != null) {
					userName = userInfo.getUserId();
				}
			}
		}
        
		// 只有指定事件才上报，返回null表示不上报
		private String channelName(String action) {
			String channel = null;

			// codeB015 reports to gj_finance and codeB020 to gj_service; any other action, or an
			// empty one, yields null.
			if (!TextUtils.isEmpty(action)) {
				if (action.equals(EventCodes.codeB015)) {
					channel = "gj_finance";
				}
				else if (action.equals(EventCodes.codeB020)) {
					channel = "gj_service";
				} 
			}

			return channel;
		}

		public boolean isValid() {
			return valid;
		}
	}
}
