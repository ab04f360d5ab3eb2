/*
 * Receives the banner config loaded through FortuneCacheTask and passes it unchanged to
 * applyHomeConfig on the fragment.
 */
package com.torrizo.app.fortune.homepage.ui;

import com.torrizo.app.fortune.homepage.model.BannerListResponse;
import com.torrizo.app.fortune.homepage.presenter.FortuneCacheTask;

/**
 * 理财页面数据
 */
class FortuneDataListener implements FortuneCacheTask.Listener {
    FortuneDataListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigLoaded(BannerListResponse config) {
        this.fragment.applyHomeConfig(config);
    }
    
    final FortuneHomePageFragment fragment;
}
