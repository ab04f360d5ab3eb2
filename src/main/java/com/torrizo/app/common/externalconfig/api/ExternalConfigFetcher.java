/*
 * Downloads all configuration categories under one parent category id through the Retrofit service
 * and returns the parsed ConfigRoot. It returns null when nothing usable comes back. The result
 * has the shape that ExternalConfigResolver.saveRoot takes.
 */
package com.torrizo.app.common.externalconfig.api;

import android.util.Log;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.common.externalconfig.entity.ConfigRoot;
import com.torrizo.app.util.LogUtil;

import retrofit.RetrofitError;

/**
 * 从服务端获取配置
 */

public class ExternalConfigFetcher {

    public static ConfigRoot fetchConfigRoot(final String parentCategoryId) {

        LoadExternalConfigService apiService = ApiClient.getInstance().createService(
                LoadExternalConfigService.class);

        ConfigRoot configRoot = null;
        try {
            // The service method is synchronous, so this blocks until a response or an error
            // arrives.
            configRoot = apiService.loadAllExternalConfigContent(parentCategoryId);
        } catch (Exception e) {
            // Only a RetrofitError carries a response body, and here its error body is read as a
            // ConfigRoot. Any other exception leaves configRoot null.
            if (RetrofitError.class.isInstance(e)) {
                RetrofitError retrofitError = (RetrofitError) e;
                try {
                    configRoot = (ConfigRoot) retrofitError.getBody();
                } catch (Exception e1) {
                    LogUtil.logDebug("error", Log.getStackTraceString(e));
                }
            }
        }

        return configRoot;
    }

}
