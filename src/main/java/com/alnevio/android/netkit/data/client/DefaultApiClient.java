/*
 * Lazily created singleton client for the api host that adds the common parameters and auth
 * headers through AuthInterceptor; ApiClient.getInstance returns this instance.
 */
package com.alnevio.android.netkit.data.client;

import com.alnevio.android.netkit.data.interceptor.AuthInterceptor;

import retrofit.RequestInterceptor;

/**
 * 默认服务的接口
 */
public class DefaultApiClient extends ApiClient {

    @Override
    protected String getEndpoint() {
        return System.getProperty("torrizo.server", "https://api.service.example");
    }

    @Override
    protected RequestInterceptor getRequestInterceptor() {
        // 使用鉴权拦截器
        return new AuthInterceptor();
    }

    private static DefaultApiClient instance;

    public static DefaultApiClient getInstance() {
        // The lock is taken only while the instance is still null; the inner check keeps a thread
        // that waited on the lock from making a second instance.
        if (instance == null) {
            synchronized (DefaultApiClient.class) {
                if (instance == null) {
                    instance = new DefaultApiClient();
                }
            }
        }
        return instance;
    }

    private DefaultApiClient() {
    }
}
