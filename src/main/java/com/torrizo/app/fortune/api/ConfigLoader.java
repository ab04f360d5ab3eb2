/*
 * Supplies the observable that FortuneInfoManager.refreshInfo subscribes to. When subscribed, it
 * reads the stored config string and parses it into a FortuneStatus with Gson. It then emits
 * exactly one value and completes; that value is null when the config is empty or cannot be
 * parsed.
 */
package com.torrizo.app.fortune.api;

import android.text.TextUtils;

import com.google.gson.Gson;

class ConfigLoader implements rx.Observable.OnSubscribe {
    final FortuneInfoManager manager;

    ConfigLoader(FortuneInfoManager fortuneInfoManager) {
        this.manager = fortuneInfoManager;
    }

    @Override
    public void call(Object subscriber) {
        loadFromConfig((rx.Subscriber) subscriber);
    }

    public void loadFromConfig(rx.Subscriber<? super FortuneStatus> subscriber) {
        String config = FortuneConfig.loadConfig();
        FortuneStatus status = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                status = new Gson().fromJson(config, FortuneStatus.class);
            } catch (Exception e) {
            }
        }
        // A null status is still emitted, so InfoResultAction always runs and clears the manager's
        // pending subscription.
        subscriber.onNext(status);
        subscriber.onCompleted();
    }
}
