package com.torrizo.app.fortune.homepage.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.fortune.homepage.model.HomeDataCache;

import rx.Observable;
import rx.Subscriber;

/**
 * FortuneConfigSubscriber.java
 * 
 * Serializes the status response into json and stores it in the home data
 * cache. Emits the json string, or null if nothing was stored.
 */
class FortuneConfigSubscriber implements Observable.OnSubscribe<String>{
    
    final FortuneConfigLoader loader;
    
    FortuneConfigSubscriber(FortuneConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        String result = null;
        if (loader.config != null) {
            try {
                // A serialization failure leaves result null, so the cache is not overwritten.
                result = new Gson().toJson(loader.config);
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(result)) {
                HomeDataCache.saveHomeData(result);
            }
        }

        subscriber.onNext(result);

        subscriber.onCompleted();
    }
    
}
