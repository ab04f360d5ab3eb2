/*
 * Carries an app configuration from ConfigLoadTask to EventBus subscribers; config is null when
 * none was accepted.
 */
package com.torrizo.app.activities.main.events;

import com.torrizo.app.data.model.AppConfig;

public class AppConfigEvent {

    private AppConfig config;

    public AppConfig getConfig() {
        return config;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

}
