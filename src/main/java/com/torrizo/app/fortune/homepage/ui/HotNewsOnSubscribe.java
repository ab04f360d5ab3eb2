/*
 * rx source that reads the news entries of the default type from HotNewDao and delivers them to
 * the subscriber as one list.
 */
package com.torrizo.app.fortune.homepage.ui;

import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.model.HotNew;

import java.util.List;

/**
 * 读取首页相关数据
 */
class HotNewsOnSubscribe implements rx.Observable.OnSubscribe<List<HotNew>> {
    HotNewsOnSubscribe(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(rx.Subscriber<? super List<HotNew>> subscriber) {
        emitHotNews(subscriber);
    }

    public void emitHotNews(rx.Subscriber<? super List<HotNew>> subscriber) {
        // Emits exactly one list and then completes, so each subscription triggers a new read from
        // HotNewDao.
        subscriber.onNext(HotNewDao.getHotNewsByType(HotNew.defaultFlag));
        subscriber.onCompleted();
    }

    final FortuneHomePageFragment fragment;
}
