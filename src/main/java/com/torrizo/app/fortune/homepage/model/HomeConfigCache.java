/*
 * Keeps one config string under the key "data" in the "fortune_home_config" preferences, and
 * announces every save or removal on the default EventBus.
 */
package com.torrizo.app.fortune.homepage.model;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;

import de.greenrobot.event.EventBus;

/**
 * HomeConfigCache.java
 * 
 * @ClassName HomeConfigCache
 * @Description Stores the fortune home config in the "fortune_home_config"
 *              preferences.
 */
public class HomeConfigCache {

    public static class ConfigChangedEvent {

    }

    /**
     * A null argument removes the stored entry instead of saving it. In both cases a
     * ConfigChangedEvent is posted afterwards.
     */
    public static void saveOrClear(String url) {
        if (null != url) {
            PrefsHelper.putString(ZhangdanApplication.getInstance(), "fortune_home_config", "data", url);
        } else {
            PrefsHelper.removeKey(ZhangdanApplication.getInstance(), "fortune_home_config", "data");
        }

        // Fire an config changed event
        EventBus.getDefault().post(new ConfigChangedEvent());
    }

    /**
     * Returns null when nothing has been saved.
     */
    public static String load() {
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), "fortune_home_config", "data", null);
    }

}
