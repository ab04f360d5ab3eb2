/*
 * Lazily builds a Retrofit RestAdapter on the API base URL that adds the auth interceptor to
 * requests, then hands back the stored adapter on later calls.
 */
package com.torrizo.app.cardmanager.model;

import com.alnevio.android.netkit.data.interceptor.AuthInterceptor;
import com.torrizo.app.api.ApiUrls;

import retrofit.RestAdapter;

/**
 * API RestAdapter
 */
public class RestClient {

	public static RestAdapter restAdapter;

	public static RestAdapter getRestAdapter() {

		if (restAdapter == null) {
			synchronized (RestClient.class) {
				RestAdapter.Builder builder = new RestAdapter.Builder();
				builder.setEndpoint(ApiUrls.baseUrl);
				builder.setRequestInterceptor(new AuthInterceptor());
				restAdapter = builder.build();
			}
		}

		return restAdapter;
	}
}
