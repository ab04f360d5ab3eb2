/*
 * Adds authentication to each request on top of the common parameters, which super.intercept
 * applies first.
 */
package com.alnevio.android.netkit.data.interceptor;

import android.text.TextUtils;

import com.alnevio.android.netkit.NetKit;
import com.alnevio.android.netkit.data.Credentials;

import java.util.UUID;

import retrofit.RequestInterceptor;

/**
 * 鉴权信息
 *
 */
public class AuthInterceptor extends CommonParamsInterceptor {
	@Override
	public void intercept(RequestInterceptor.RequestFacade request) {
		super.intercept(request);
		String userId = null;
		String token = null;
		
		Credentials cres = NetKit.getCredentials();
		// With no credentials, only the common parameters and the tracking id are added; the token
		// and the user id are each sent only when non-empty, and the user id goes both in a header
		// and in a query parameter.
		if (null != cres) {
			userId = cres.getUserId();
			token = cres.getToken();
		}
		
		// 加密的
		if (!TextUtils.isEmpty(token)) {
			request.addHeader("Authorization", "encrypt " + token);
		}
		
		if (!TextUtils.isEmpty(userId)) {
			request.addHeader("userId", userId);
			request.addQueryParam("userId", userId);
		}
		
		// 添加一个追踪id
        String uuid = UUID.randomUUID().toString();
        request.addHeader("X-Tracking-ID", uuid);
	}
}
