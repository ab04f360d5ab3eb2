package com.torrizo.app.common.activityconfig.model;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;

/**
 * Keeps the last activity configuration as JSON under "activity_config".
 */
public class ActivityConfigStore {

    public static void saveConfigJson(String json) {
        PrefsHelper.putString(ZhangdanApplication.getInstance(), "activity_config", "activity_config", json);
    }

    /** Null until a configuration was saved. */
    public static String getConfigJson() {
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), "activity_config", "activity_config", null);
    }
}
