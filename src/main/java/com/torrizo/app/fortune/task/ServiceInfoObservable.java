package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.CommonPresenter;
import com.torrizo.app.fortune.api.FortuneInfoManager;
import com.torrizo.app.fortune.api.FortuneStatus;

import rx.Observable;

/**
 * Loads the service info (customer service, cards) from the server and stores it as the fortune
 * config when it changed; the info held until then is dropped once the new one arrives.
 */
public class ServiceInfoObservable extends CommonPresenter {
    /**
     * The info known before this load; CacheClearAction clears it when the server answers.
     */
    FortuneStatus cachedInfo;

    public ServiceInfoObservable() {
        super();
        this.cachedInfo = FortuneInfoManager.getInstance().getInfo();
    }

    @Override
    protected Observable createObservable() {
        return Observable.create(new CachedDataOnSubscribe(this)).doOnNext(new CacheClearAction(this));
    }
}
