/*
 * Rx source that emits the current user's stored reminder config from
 * NotifySettingHelper.loadConfig as a single item and then completes. The item is null when no
 * user is loaded, and onError is never called.
 */
package com.torrizo.app.setting.request;

import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig;
import com.torrizo.app.setting.config.NotifySettingHelper;

import rx.Observable;
import rx.Subscriber;

class LoadConfigSource implements Observable.OnSubscribe {

    final LoadConfigRequest request;

    LoadConfigSource(LoadConfigRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object o) {
        final Subscriber<? super ReminderCategoryConfig> subscriber = (Subscriber<? super ReminderCategoryConfig>) o;
        emitConfig(subscriber);
    }

    public void emitConfig(Subscriber<? super ReminderCategoryConfig> subscriber) {
        ReminderCategoryConfig config = NotifySettingHelper.loadConfig();
        subscriber.onNext(config);
        subscriber.onCompleted();
    }
}
