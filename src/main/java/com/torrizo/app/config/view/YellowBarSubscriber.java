/*
 * Receives the loaded config. When it is successful and holds at least one item, it hands the list
 * to the presenter and starts showing items. A null, failed or empty config leaves the presenter's
 * items and bar untouched. Errors and completion are ignored.
 */
package com.torrizo.app.config.view;

import com.torrizo.app.config.model.YellowBarConfig;
import com.torrizo.app.config.model.YellowBarConfig.YellowBarItem;

import java.util.List;

import rx.Subscriber;

class YellowBarSubscriber extends Subscriber<YellowBarConfig> {

    final YellowBarPresenter presenter;

    YellowBarSubscriber(YellowBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(YellowBarConfig yellowBarConfig) {
        if (yellowBarConfig != null && yellowBarConfig.isSuccess() && yellowBarConfig.items != null && yellowBarConfig.items.size() != 0) {
            List<YellowBarItem> temp = yellowBarConfig.items;
            presenter.items = temp;
            presenter.showNextItem();
        }
    }
}
