/*
 * Reports device activation and channel statistics, and sends competitor status to the server.
 * reportDeviceActive is the only path that keeps state. It checks a shared-preferences flag keyed
 * by user name, builds a signed parameter list from DataManager and DeviceInfo values, and sends
 * it. The flag is written only after a code 0 reply, so a failed attempt is retried on the next
 * call. The other two methods send plain GET parameters: one ignores the reply and one passes it
 * to BaseResponse.fromJson.
 */
package com.torrizo.app.api;

import android.content.Context;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.prefs.PrefsHelper;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.DeviceInfo;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设备相关api，涉及设备激活，渠道统计等
 */
public class DeviceApi {
	
	private static final String TAG = DeviceApi.class.getSimpleName();

	/**
	 * 设备激活方法，激活成功后按用户名记录激活标记，同一用户名不再重复激活
	 * 
	 * @param context
	 *            上下文
	 * @param userName
	 *            当前的用户名，如果为空代表未登录的状态
	 */
	public static void reportDeviceActive(Context context, String userName) {
		/*
		 * 首先判断用户是否已经激活设备了，激活成功才有标记 如果是从未登录变成登录则需要重新激活一次，否则可以直接返回
		 */
		String deviceUserIdActiveSharePreferenceKey = "device_active_statistic_prefix"
				+ (userName != null ? userName : "");
		// Each user name has its own key, with an empty suffix when userName is null. Activating
		// while logged out therefore does not mark a later logged-in user as active, and the
		// reverse. Example: userName "abc" looks up device_active_statistic_prefixabc.
		String alreadyActiveFlag = getActivatedFlag(deviceUserIdActiveSharePreferenceKey);
		LogUtil.logDebug(TAG, "sharePreferenceKey:"
				+ deviceUserIdActiveSharePreferenceKey +" alreadyActiveFlag="
				+ alreadyActiveFlag);
		//如果未被激活过，未登录的设备匿名登录，已登录的设备和用户绑定
		if (TextUtils.isEmpty(alreadyActiveFlag)) {
			String singedStr = buildActiveSignSource(userName);
			LogUtil.logDebug(TAG, "original singedStr:" + singedStr);
			singedStr = Md5Util.md5Hash(singedStr);
			//长度足够时再加盐做一次MD5
			if(!TextUtils.isEmpty(singedStr) && singedStr.length() > 16){
				// When the digest is longer than 16 characters, its characters from index 16 on,
				// then the whole digest, then DEVICE_ACTIVE are joined and hashed again. A
				// 32-character digest gives 16 + 32 + 13 = 61 characters before rehashing. An
				// empty digest, or one of 16 characters or fewer, is sent as it is.
				singedStr=singedStr.substring(16, singedStr.length())+singedStr+"DEVICE_ACTIVE";
				singedStr=Md5Util.md5Hash(singedStr);
			}
			LogUtil.logDebug(TAG, "after MD5 singedStr:" + singedStr);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// userid is sent only for a non-empty name, while the signed source always contains
			// userid= followed by the name.
			if(!TextUtils.isEmpty(userName)){
				params.add(new BasicNameValuePair("userid", userName));	
			}
			params.add(new BasicNameValuePair("UUID", DataManager.getInstance().getDeviceKey()));
			params.add(new BasicNameValuePair("MAC", DeviceInfo.macAddress));
			params.add(new BasicNameValuePair("IMEI", DeviceInfo.deviceId));
			// sig加密要求
			params.add(new BasicNameValuePair("sign",
					singedStr));
			String url = new StringBuffer(ApiUrls.baseUrl)
					.append("/busproxy/noLoginController/deviceService/deviceActive_v2.do").append("?").toString();
			String result = ApiRequest.get(url, params);
			// The flag is written only for a non-null response with code 0. Any failure leaves the
			// key unset, so the next call tries again.
			BaseResponse response = BaseResponse.fromJson(result);
			if (response != null) {
				if (response.getCode() == 0) {
					// 记录当前设备已经激活成功，以便用户多次登录不用再激活
					saveActivatedFlag(deviceUserIdActiveSharePreferenceKey);
					LogUtil.logDebug(TAG,	"save deviceUserIdActiveSharePreferenceKey:"+ deviceUserIdActiveSharePreferenceKey);
				}
			}
		}
		
	}

	/**
	 * Marks the key as activated by storing "1" in the device_user_active_share_preference file.
	 * Any non-empty value counts as activated in reportDeviceActive.
	 */
	private static void saveActivatedFlag(String shardPerfenceKey) {
		PrefsHelper.putString(ZhangdanApplication.getInstance(), "device_user_active_share_preference",
				shardPerfenceKey, "1");
	}

	/**
	 * Returns the stored value for the key, or null when it was never saved.
	 */
	private static String getActivatedFlag(String shardPerfenceKey) {
		return PrefsHelper.getString(ZhangdanApplication.getInstance(), "device_user_active_share_preference",
				shardPerfenceKey, null);
	}

	/**
	 * 返回设备激活的加密串，按如下方式拼装
	 * userid=%s&app_id=%s&big_app_id=%s&device_key=%s&channel=%s&plat=%s&idfa=%s&uuid=%s
	 * &mac=%s&imei=%s
	 * 
	 * @param userName
	 * @return
	 */
	private static String buildActiveSignSource(String userName) {
		// The fixed values are app_id 1, big_app_id 1 and plat 2, and the device key fills both
		// device_key and uuid. String.format writes a null argument as the text null, so idfa
		// always reads null, and a null userName gives userid=null.
		String source = String.format("userid=%s&app_id=%s&big_app_id=%s&device_key=%s&channel=%s&plat=%s&idfa=%s&uuid=%s&mac=%s&imei=%s", 
				userName,
				"1",
				"1",
				DataManager.getInstance().getDeviceKey(),
				DataManager.getInstance().getChannel(),
				"2", null, 
				DataManager.getInstance().getDeviceKey(),
				DeviceInfo.macAddress, 
				DeviceInfo.deviceId
				);
		return source;
	}
	
	/**
	 * 统计渠道激活数据
	 * @param context
	 * @param userName
	 */
	public static void reportStatisticsChannel(Context context, String userName){
		// The reply from ApiRequest.get is discarded, so the caller never learns whether the
		// report arrived.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userName));
		params.add(new BasicNameValuePair("udid", CommonMethod.getDeviceIdentifier(context)));
		params.add(new BasicNameValuePair("mac", CommonMethod.getWifiMacAddress(context)));
    	String url = new StringBuffer(ApiUrls.baseUrl).append("/service/sys/statistics_channel.ashx").append("?").toString();
		ApiRequest.get(url, params);
	}
	
	/**
	 * 更新竞争对手状态
	 * @param context
	 * @param userName
	 * @param cId
	 * @param status
	 * @return
	 */
	public static BaseResponse updateCompetitorStatus(Context context, String userName, String cId, String status){
		// plat_form is always android. The raw reply, which may be null, is passed to
		// BaseResponse.fromJson as it is.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", userName));
		params.add(new BasicNameValuePair("c_id", cId));
		params.add(new BasicNameValuePair("plat_form", "android"));
		params.add(new BasicNameValuePair("status", status));
    	String url = new StringBuffer(ApiUrls.baseUrl).append("/service/sys/competitor.ashx").append("?").toString();
    	String result = ApiRequest.get(url, params);
    	return BaseResponse.fromJson(result);
	}
	
}
