/*
 * Saves and loads one configuration string under key app_config in the app_config preference file,
 * using the application instance as context; getAppConfig returns null before any save.
 */
package com.torrizo.app.data.prefs;

import com.torrizo.app.ZhangdanApplication;

public class AppConfigStore {
    public static void setAppConfig(String content) {
        PrefsHelper
                .putString(ZhangdanApplication.getInstance(), "app_config", "app_config", content);
    }

    public static String getAppConfig() {
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), "app_config", "app_config",
                null);
    }
}
