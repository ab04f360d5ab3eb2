/*
 * Rx source that fetches the reminder configuration with a direct ReminderLineService call and
 * emits exactly one config followed by completion. Failures never go to onError; they arrive as
 * the object parsed from the exception, or as an empty config. Only a result without errors is
 * stored locally through NotifySettingHelper.saveSettings.
 */
package com.torrizo.app.setting.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.liability.controller.ReminderLineService;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig;
import com.torrizo.app.setting.config.NotifySettingHelper;

import rx.Observable;
import rx.Subscriber;

class LoadReminderLinesSource implements Observable.OnSubscribe {

    final LoadReminderLinesRequest request;

    LoadReminderLinesSource(LoadReminderLinesRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object o) {
        final Subscriber<? super ReminderCategoryConfig> subscriber =
                (Subscriber<? super ReminderCategoryConfig>) o;
        emitConfig(subscriber);
    }

    public void emitConfig(Subscriber<? super ReminderCategoryConfig> subscriber) {
        ReminderLineService service =
                ApiClient.getInstance().createService(ReminderLineService.class);
        ReminderCategoryConfig config = null;
        try {
            config = service.getReminderLinesConfig();
        } catch (Exception e) {
            e.printStackTrace();
            ResponseErrorParser parser = new ResponseErrorParser();
            config = (ReminderCategoryConfig) parser.parseBody(e, null);
        }
        // A null result becomes an empty config so subscribers always get an object; neither this
        // nor an error config overwrites the saved settings.
        if (config == null) {
            config = new ReminderCategoryConfig();
            subscriber.onNext(config);
            subscriber.onCompleted();
        } else if (config.getErrors() != null) {
            subscriber.onNext(config);
            subscriber.onCompleted();
        } else {
            NotifySettingHelper.saveSettings(config);
            subscriber.onNext(config);
            subscriber.onCompleted();
        }
    }
}
