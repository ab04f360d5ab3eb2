/*
 * Lazily builds one shared Retrofit RestAdapter with the auth interceptor, using double-checked
 * locking on the class.
 */
package com.torrizo.app.common.model;

import com.alnevio.android.netkit.data.interceptor.AuthInterceptor;

import retrofit.RestAdapter;

@Deprecated
public class RestAdapterHolder {

    public static RestAdapter adapter;

    public static RestAdapter getAdapter() {
        if (adapter == null) {
            synchronized (RestAdapterHolder.class) {
                if (adapter == null) {

                    RestAdapter.Builder adapterBuilder = new RestAdapter.Builder();
                    // The torrizo.server system property can override the endpoint. It is read
                    // only when the adapter is first built.
                    adapterBuilder.setEndpoint(System.getProperty("torrizo.server", "https://api.service.example"));
                    AuthInterceptor authInterceptor = new AuthInterceptor();
                    adapterBuilder.setRequestInterceptor(authInterceptor);

                    adapter = adapterBuilder.build();
                }
            }
        }

        return adapter;
    }


}
