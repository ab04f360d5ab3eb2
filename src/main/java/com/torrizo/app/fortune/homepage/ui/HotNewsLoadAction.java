/*
 * rx callback that takes a list of news entries and hands it to onNewsLoaded on the fragment; call
 * only delegates to showHotNews.
 */
package com.torrizo.app.fortune.homepage.ui;

import com.torrizo.app.data.model.HotNew;

import java.util.List;

/**
 * 读取首页相关数据
 */
class HotNewsLoadAction implements rx.functions.Action1<List<HotNew>> {
    HotNewsLoadAction(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(List<HotNew> hotNews) {
        showHotNews(hotNews);
    }

    public void showHotNews(List<HotNew> hotNews) {
        this.fragment.onNewsLoaded(hotNews);
    }

    final FortuneHomePageFragment fragment;
}
