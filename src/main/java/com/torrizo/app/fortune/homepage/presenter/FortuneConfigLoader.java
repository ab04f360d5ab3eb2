package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.common.async.IoPresenter;
import com.torrizo.app.fortune.homepage.model.FortuneStatusResponse;

import rx.Observable;

/**
 * FortuneConfigLoader.java
 * 
 * @ClassName FortuneConfigLoader
 * @Description Saves the fortune status response to the local home data
 *              cache.
 */
public class FortuneConfigLoader extends IoPresenter {

    FortuneStatusResponse config;

    public FortuneConfigLoader(FortuneStatusResponse config) {
        this.config = config;
    }

    @Override
    protected Observable<String> createObservable() {
        // Each subscription builds a new source, so every subscribe serializes and saves again.
        return Observable.create(new FortuneConfigSubscriber(this));
    }

}
