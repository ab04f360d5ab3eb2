/*
 * Singleton client for the score host that adds the common parameters plus fromcode through
 * FromCodeInterceptor, and returns response bodies as plain strings through StringConverter.
 */
package com.alnevio.android.netkit.data.client;

import com.alnevio.android.netkit.data.converter.StringConverter;
import com.alnevio.android.netkit.data.interceptor.FromCodeInterceptor;

import retrofit.RequestInterceptor;
import retrofit.converter.Converter;

/**
 * 人品相关的网络请求
 */
public class RpApiClient extends ApiClient {
	
	private static RpApiClient instance;
	
	/**
	 * Mutable; createService reads it on each call, so a change reaches only services created
	 * afterwards.
	 */
	public static String endpoint = "https://www.score.example";

	@Override
	protected String getEndpoint() {
		return endpoint;
	}

	@Override
	protected RequestInterceptor getRequestInterceptor() {
		// 使用 拦截器
		return new FromCodeInterceptor();
	}
	
	@Override
	public Converter getConverter() {
		return new StringConverter();
	}
	
	public static RpApiClient getInstance() {
		if (instance == null) {
			synchronized (RpApiClient.class) {
				if (instance == null) {
					instance = new RpApiClient();
				}
			}
		}
		return instance;
	}

}
