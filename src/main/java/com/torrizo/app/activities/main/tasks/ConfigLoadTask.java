/*
 * Reads the stored configuration JSON, parses it with AppConfigApi and posts the outcome as an
 * AppConfigEvent on the default EventBus.
 */
package com.torrizo.app.activities.main.tasks;

import android.text.TextUtils;

import com.torrizo.app.activities.main.events.AppConfigEvent;
import com.torrizo.app.api.AppConfigApi;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.prefs.AppConfigStore;

import de.greenrobot.event.EventBus;

public class ConfigLoadTask extends Thread {

    @Override
    public void run() {
        loadConfig();
    }

    public void loadConfig() {
        AppConfigEvent event = new AppConfigEvent();

        String configJson = AppConfigStore.getAppConfig();
        // With no stored JSON nothing is posted. Otherwise an event is posted, holding the config
        // only if parsing succeeded and its code is 0.
        if (!TextUtils.isEmpty(configJson)) {
            AppConfig config = AppConfigApi.parseAppConfig(configJson);
            if (config != null && config.getCode() == 0) {
                event.setConfig(config);
            }

            EventBus.getDefault().post(event);
        }
    }

}
