/*
 * Stores the raw config string under the key "config" in ShareStore and posts ConfigChangedEvent
 * on each save, which makes FortuneInfoManager reload it.
 */
package com.torrizo.app.fortune.api;

import de.greenrobot.event.EventBus;

public class FortuneConfig {
    public static void saveConfig(String config) {
        ShareStore.saveValue("config", config);
        EventBus.getDefault().post(new ConfigChangedEvent());
    }

    public static String loadConfig() {
        return ShareStore.getValue("config", null);
    }

    public static class ConfigChangedEvent {
    }
}
