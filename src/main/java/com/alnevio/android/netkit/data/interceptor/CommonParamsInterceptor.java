/*
 * Adds the parameters shared by the requests of all three clients. These are a User-Agent header,
 * the app and device fields from NetKit.getClientInfo as query parameters, and the location fields
 * from NetKit.getLocation. Both subclasses call this first and then add their own.
 */
package com.alnevio.android.netkit.data.interceptor;

import android.text.TextUtils;

import com.alnevio.android.netkit.NetKit;
import com.alnevio.android.netkit.data.AppInfo;
import com.alnevio.android.netkit.data.Location;
import com.alnevio.android.netkit.data.UserAgent;

import retrofit.RequestInterceptor;

/**
 * 公参
 *
 */
public class CommonParamsInterceptor implements RequestInterceptor {
	@Override
	public void intercept(RequestInterceptor.RequestFacade request) {
		// 配置浏览器型号
		request.addHeader("User-Agent", UserAgent.getUserAgent());
		// 配置客户端信息
		AppInfo appInfo = NetKit.getClientInfo();
		// Without client info, the whole app block is skipped.
		if (appInfo != null) {
			// 大的app_id
			request.addQueryParam("big_app_id", appInfo.getAppType());
			// 小的app_id
			request.addQueryParam("app_id", appInfo.getAppId());
			// 平台信息
			request.addQueryParam("plat", appInfo.getPlatform());
			// 序列号
			request.addQueryParam("squence", appInfo.getUuid());
			// 网络类型
			request.addQueryParam("network_type", appInfo.getNetworkType());
			// 版本号
			request.addQueryParam("version", appInfo.getAppVersion());
			// 来源渠道
			request.addQueryParam("channel", appInfo.getChannel());
			// 设备Key
			request.addQueryParam("device_key", appInfo.getDeviceKey());
			// 型号名称
			request.addQueryParam("model", appInfo.getDeviceModel());
			// 系统版本
			request.addQueryParam("system_version", appInfo.getOsVersion());
			// 原始渠道
			request.addQueryParam("original_channel", appInfo.getSequence());
		}
		// 配置地理位置信息
		Location location = NetKit.getLocation();
		// Without a location nothing is added. With one, lng and lat are always sent, so 121.47
		// becomes "121.47" and a 0.0 reading is sent as "0.0". Province and city are sent only
		// when non-empty.
		if (location != null) {
			double lng = location.getLongitude();
			double lat = location.getLatitude();
			String province = location.getProvince();
			String city = location.getCity();
			// 经度
			request.addQueryParam("lng", "" + lng);
			// 纬度
			request.addQueryParam("lat", "" + lat);
			if(!TextUtils.isEmpty(province)) {
				request.addQueryParam("province", province);
			}
			if(!TextUtils.isEmpty(city)) {
				request.addQueryParam("city", city);
			}
		}
		
	}
}
