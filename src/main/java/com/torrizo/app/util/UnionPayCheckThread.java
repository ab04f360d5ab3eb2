/*
 * Decides on a background thread which UnionPay screen to open, then posts one of three runnables
 * to the activity's UI thread to start it.
 */
package com.torrizo.app.util;

import android.app.Activity;

import com.torrizo.app.data.db.dao.UnionAuthCardDao;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;

final class UnionPayCheckThread extends Thread {
    /**
     * Read by all three runnables through their checkThread reference.
     */
    final Activity activity;

    UnionPayCheckThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean hasBindCards = UnionAuthCardDao
                .hasBoundCards(activity);
        // With no bound cards, both later queries are skipped.
        if (!hasBindCards) {
            activity.runOnUiThread(new UnionPayMainRunnable(this));
            return;
        }

        // 判断有无代授权卡
        boolean allAuthed = UnionAuthCardDao
                .isAllAuthorized(activity);

        // 交易查询
        boolean hasOrder = UnionpayShoppingDao
                .hasAny(activity);

        // 已全部授权 或者无交易记录，直接到“已开启界面”.
        if (allAuthed || !hasOrder) {
            activity.runOnUiThread(new UnionPayOpenStateRunnable(this));
            return;
        }

        // 有代授权卡，且有交易记录，则进入提示页.
        activity.runOnUiThread(new UnionPayMessagerRunnable(this));
    }
}
