/*
 * Receives a ReminderCategoryConfig from an Rx stream, turns it into setting rows through the
 * presenter's buildItems and hands that list to the presenter's view via onSettingsLoaded. Errors
 * and completion are ignored, so a failed load leaves the view as it was.
 */
package com.torrizo.app.setting;

import com.torrizo.app.common.ui.setting.item.SettingItem;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig;

import java.util.List;

import rx.Subscriber;

class ConfigSubscriber extends Subscriber<ReminderCategoryConfig> {
    final NotifySettingPresenter presenter;

    ConfigSubscriber(NotifySettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ReminderCategoryConfig cat) {
        List<SettingItem> list = presenter.buildItems(cat);
        presenter.view.onSettingsLoaded(list);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
