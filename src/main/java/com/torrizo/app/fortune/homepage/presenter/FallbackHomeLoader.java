package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.common.async.CommonPresenter;
import com.torrizo.app.fortune.homepage.model.FortuneStatusResponse;

import rx.Observable;

/**
 * FallbackHomeLoader.java
 * 
 * Loads the home data from the server. Uses CommonPresenter, not IoPresenter.
 */
public class FallbackHomeLoader extends CommonPresenter {

    @Override
    protected Observable<FortuneStatusResponse> createObservable() {
        return Observable.create(new FallbackDataSubscriber(this));
    }

}
