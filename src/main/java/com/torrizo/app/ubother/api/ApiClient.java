/*
 * Holds one shared Retrofit RestAdapter for the reminder API. It is built on first use with the
 * app's base URL and an AuthInterceptor, and every later call returns that same instance.
 */
package com.torrizo.app.ubother.api;

import com.alnevio.android.netkit.data.interceptor.AuthInterceptor;
import com.torrizo.app.api.ApiUrls;

import retrofit.RestAdapter;

public class ApiClient {
    public static RestAdapter restAdapter;

    public static RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            synchronized (ApiClient.class) {
                RestAdapter.Builder builder = new RestAdapter.Builder();
                builder.setEndpoint(ApiUrls.baseUrl);
                builder.setRequestInterceptor(new AuthInterceptor());
                restAdapter = builder.build();
            }
        }
        return restAdapter;
    }
}
