/*
 * Timer job that counts ticks and posts a RotateRunnable to the activity's UI thread, skipping
 * ticks while there is no pager or no banner item. The modulus is the banner count plus one: with
 * 3 banners it is 4, so ticks 1, 2, 3, 4 select items 1, 2, 3, 0.
 */
package com.torrizo.app.msgcenter.ui;

import java.util.TimerTask;

class RotateTask extends TimerTask {

    int tick = 0;
    final HotNewsController owner;

    RotateTask(HotNewsController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.bannerPager == null) {
            return;
        }
        if (owner.bannerNews == null || owner.bannerNews.size() <= 0) {
            return;
        }
        int pageIndex = owner.bannerNews.size() + 1;
        // The counter resets only at a multiple of the modulus, so the reset keeps the item cycle
        // unbroken.
        if (tick == (pageIndex) * 10000) {
            tick = 0;
        }
        tick++;
        owner.activity.runOnUiThread(new RotateRunnable(this,pageIndex));
    }

}
