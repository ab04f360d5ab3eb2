/*
 * Reacts to every item of an untyped Rx stream by asking the presenter to reload through
 * loadOverDay; the item's value, errors and completion are all ignored.
 */
package com.torrizo.app.setting;

import rx.Subscriber;

class RefreshSubscriber extends Subscriber {
    final NotifySettingPresenter presenter;

    RefreshSubscriber(NotifySettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        presenter.loadOverDay();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }
}
