package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.fortune.homepage.model.HomeDataResponse;
import com.torrizo.app.fortune.homepage.model.HomeDataResponse.HomeResult.HomeItem;
import com.torrizo.app.fortune.homepage.model.HomeDataSource;

import rx.Observable;
import rx.Subscriber;

/**
 * PopupLoader.java
 * 
 * @ClassName PopupLoader
 * @Description Loads the remote popup config and emits the popup to show.
 */
class PopupLoader implements Observable.OnSubscribe<HomeItem> {

    final PopupManager manager;

    PopupLoader(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Subscriber<? super HomeItem> subscriber) {
        HomeItem candidate = null;
        HomeDataResponse response = HomeDataSource.getRemoteConfig();

        // Select one popup with the highest privilege.
        if (null != response && response.isSuccess() && null != response.getResult()
                && null != response.getResult().getList()) {
            // This may reorder the response list in place.
            candidate = manager.pickFirstAvailable(response.getResult().getList());
        }

        subscriber.onNext(candidate);
        subscriber.onCompleted();

    }
}
