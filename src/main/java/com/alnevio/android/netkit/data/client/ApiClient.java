/*
 * Base for the Retrofit clients: each subclass supplies an endpoint, a request interceptor and
 * optionally a converter, and createService combines them into a RestAdapter and returns a proxy
 * for the given service interface.
 */
package com.alnevio.android.netkit.data.client;

import android.text.TextUtils;

import com.alnevio.android.netkit.Debug;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.Converter;

/**
 * api 客户端 主要涉及额提供得
 * 1、缺省的请求拦截器
 * 2、请求的路径
 */
public abstract class ApiClient {
    /**
     * The default client: the api host, with the auth headers.
     */
    public static ApiClient getInstance() {
        return DefaultApiClient.getInstance();
    }

    // 提供给rest服务的缺省request 拦截器
    protected abstract RequestInterceptor getRequestInterceptor();

    // 获取api客户端请求路径
    protected abstract String getEndpoint();
    
    public Converter getConverter() {
    	return null;
    }

    public final <T> T createService(Class<T> service) {
        RestAdapter.Builder b = new RestAdapter.Builder();
        if (!TextUtils.isEmpty(getEndpoint())) {
            b.setEndpoint(getEndpoint());
        } else {
            b.setEndpoint("https://api.service.example");
        }

        if (getRequestInterceptor() != null) {
            b.setRequestInterceptor(getRequestInterceptor());
        }
        // With null, the builder keeps Retrofit's default converter.
        if (getConverter() != null) {
        	b.setConverter(getConverter());
        }

        if (Debug.enabled) {
            b.setLogLevel(RestAdapter.LogLevel.FULL)
             .setLog(new LogAdapter(this));
        }

        return b.build().create(service);
    }
}
