/*
 * IoPresenter whose Observable, built by HomeDataSubscriber, emits the home data read from
 * HomeDataCache once and then completes.
 */
package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.common.async.IoPresenter;
import com.torrizo.app.fortune.homepage.model.FortuneStatusResponse;

import rx.Observable;

/**
 * FortuneHomeLoader.java
 * 
 * Loads the cached home data.
 * 
 */
public class FortuneHomeLoader extends IoPresenter {

    @Override
    protected Observable<FortuneStatusResponse> createObservable() {
        // A new subscriber instance is created for each Observable.
        return Observable.create(new HomeDataSubscriber(this));
    }

}
