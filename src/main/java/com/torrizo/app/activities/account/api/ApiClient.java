/*
 * Gives every caller one shared Retrofit RestAdapter pointed at ApiUrls.baseUrl, with an
 * AuthInterceptor applied to each request. It is built lazily on the first call.
 */
package com.torrizo.app.activities.account.api;

import com.alnevio.android.netkit.data.interceptor.AuthInterceptor;
import com.torrizo.app.api.ApiUrls;

import retrofit.RestAdapter;

public class ApiClient {
    public static RestAdapter restAdapter;

    public static RestAdapter getRestAdapter() {
        // The adapter is built only while the field is null. Later calls return the cached
        // instance.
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
