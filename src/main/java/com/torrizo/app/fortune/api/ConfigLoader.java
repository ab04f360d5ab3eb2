package com.torrizo.app.fortune.api;

import android.text.TextUtils;

import com.b.a.k;

/**
 * Runs on the io scheduler and emits exactly one value, which may be null, and then completes.
 */
class ConfigLoader implements rx.a_2.a_3 {
    final FortuneInfoManager manager;

    ConfigLoader(FortuneInfoManager fortuneInfoManager) {
        this.manager = fortuneInfoManager;
    }

    @Override
    public void call(Object subscriber) {
        loadFromConfig((rx.j) subscriber);
    }

    public void loadFromConfig(rx.j<? super FortuneStatus> subscriber) {
        String config = FortuneConfig.loadConfig();
        FortuneStatus status = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                status = (FortuneStatus) new k().a(config, FortuneStatus.class);
            } catch (Exception e) {
            }
        }
        // Emits null when the stored config is missing or fails to parse. InfoResultAction ignores
        // that null, but it still resets the subscription.
        subscriber.a(status);
        subscriber.a();
    }
}
