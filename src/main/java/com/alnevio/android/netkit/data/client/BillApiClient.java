/*
 * Lazily created singleton client for the ledger host that adds the common parameters and auth
 * headers to every request through AuthInterceptor.
 */
package com.alnevio.android.netkit.data.client;

import com.alnevio.android.netkit.data.interceptor.AuthInterceptor;

import retrofit.RequestInterceptor;

/**
 * 账单的服务请求
 */
public class BillApiClient extends ApiClient {

    @Override
    protected String getEndpoint() {
        // The torrizo.server system property overrides the host; DefaultApiClient reads the same
        // key, so setting it redirects both clients.
        return System.getProperty("torrizo.server", "https://www.ledger.example");
    }

    @Override
    protected RequestInterceptor getRequestInterceptor() {
        // 使用鉴权拦截器
        return new AuthInterceptor();
    }

    private static BillApiClient instance;

    public static BillApiClient getInstance() {
        if (instance == null) {
            synchronized (BillApiClient.class) {
                if (instance == null) {
                    instance = new BillApiClient();
                }
            }
        }
        return instance;
    }

    private BillApiClient() {
    }
}
