package com.torrizo.app.fortune.homepage.ui;

import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.model.HotNew;

import java.util.List;

/**
 * 读取首页相关数据
 */
class HotNewsOnSubscribe implements rx.a_2.a_3<List<HotNew>> {
    HotNewsOnSubscribe(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(rx.j<? super List<HotNew>> subscriber) {
        emitHotNews(subscriber);
    }

    public void emitHotNews(rx.j<? super List<HotNew>> subscriber) {
        // Emits the default-flag news list once, then completes; each subscription queries the DAO
        // again.
        subscriber.a(HotNewDao.getHotNewsByType(HotNew.defaultFlag));
        subscriber.a();
    }

    final FortuneHomePageFragment fragment;
}
