/*
 * When run, shows one news entry on the fragment, reaching the fragment through the NewsTimerTask
 * it holds.
 */
package com.torrizo.app.fortune.homepage.ui;

import com.torrizo.app.data.model.HotNew;

class HotNewRunnable implements Runnable {
    HotNewRunnable(FortuneHomePageFragment.NewsTimerTask timerTask, HotNew hotNew) {
        this.owner = timerTask;
        this.hotNew = hotNew;
    }

    @Override
    public void run() {
        this.owner.fragment.showNewsItem(this.hotNew);
    }

    final FortuneHomePageFragment.NewsTimerTask owner;
    final HotNew hotNew;
}
