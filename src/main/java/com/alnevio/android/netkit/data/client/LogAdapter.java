/*
 * Routes each Retrofit log line to Debug.debug under the tag RetrofitLog; ApiClient installs it
 * only when Debug.enabled is set.
 */
package com.alnevio.android.netkit.data.client;

import com.alnevio.android.netkit.Debug;

import retrofit.RestAdapter;

class LogAdapter implements RestAdapter.Log {
    final ApiClient client;

    LogAdapter(ApiClient client) {
        this.client = client;
    }

    @Override
    public void log(String message) {
        Debug.debug("RetrofitLog", message);
    }
}
