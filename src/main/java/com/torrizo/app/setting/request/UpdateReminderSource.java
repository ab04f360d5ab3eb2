/*
 * Rx source that sends one reminder-time change for a category uuid to the server and emits
 * exactly one ReminderCategory followed by completion. The request's uuid and reminderTime feed
 * the call, and an exception is turned into a category through ResponseErrorParser. Only a reply
 * without errors is copied into the locally stored config, which is saved before the reply is
 * emitted, so a subscriber that reloads settings sees the new time.
 */
package com.torrizo.app.setting.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.liability.controller.ReminderLineService;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig;
import com.torrizo.app.liability.model.reminder.ReminderTimeRequest;
import com.torrizo.app.setting.config.NotifySettingHelper;

import rx.Observable;
import rx.Subscriber;

class UpdateReminderSource implements Observable.OnSubscribe {

    final UpdateReminderTimeRequest request;

    UpdateReminderSource(UpdateReminderTimeRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object o) {
        Subscriber<? super ReminderCategoryConfig.ReminderCategory> subscriber =
                (Subscriber<? super ReminderCategoryConfig.ReminderCategory>) o;
        emitUpdate(subscriber);
    }

    public void emitUpdate(Subscriber<? super ReminderCategoryConfig.ReminderCategory> subscriber) {
        ReminderLineService service =
                ApiClient.getInstance().createService(ReminderLineService.class);
        ReminderTimeRequest reminderParam = new ReminderTimeRequest();
        reminderParam.reminderTime = request.reminderTime;

        ReminderCategoryConfig.ReminderCategory category = null;
        try {
            category = service.updateReminderLineConfig(request.uuid, reminderParam);
        } catch (Exception e) {
            e.printStackTrace();
            ResponseErrorParser parser = new ResponseErrorParser();
            // The parsed object is cast to a category, so failures reach the subscriber as a
            // category object and never through onError.
            category = (ReminderCategoryConfig.ReminderCategory) parser.parseBody(e, null);
        }
        // For an empty or error category, onNext and onCompleted run and execution stops here.
        if (category == null) {
            // The empty category keeps the single-onNext pattern; neither this case nor the error
            // case writes anything locally.
            category = new ReminderCategoryConfig.ReminderCategory();
            subscriber.onNext(category);
            subscriber.onCompleted();
            return;
        } else if (category.getErrors() != null) {
            subscriber.onNext(category);
            subscriber.onCompleted();
            return;
        }

        // 查找本地记录中对应的条目并重新保存
        {
            // The stored entry whose uuid matches takes the returned time, and the config is saved
            // back.
            ReminderCategoryConfig config = NotifySettingHelper.loadConfig();
            // loadConfig is null only without a current user, and then the local copy is left
            // alone; when no uuid matches the config is still saved, so a user with nothing stored
            // gets the generated default written.
            if (config != null && config.categoryItems != null) {
                for (ReminderCategoryConfig.ReminderCategory item : config.categoryItems) {
                    if (item.uuid.equals(category.uuid)) {
                        item.reminderTime = category.reminderTime;
                        break;
                    }
                }
                NotifySettingHelper.saveSettings(config);
            }
        }

        // Emit the updated category and complete the stream.
        subscriber.onNext(category);
        subscriber.onCompleted();

    }
}
