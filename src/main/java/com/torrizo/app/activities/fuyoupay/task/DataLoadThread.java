/*
 * Loads card lists from the local DAOs on a background thread and hands them back through a
 * DataLoadNotifier posted to the thread that constructed it. Mode 1 fills only the credit-card
 * list, mode 2 fills only the debit-card list, and any other mode delivers two nulls.
 */
package com.torrizo.app.activities.fuyoupay.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torrizo.app.data.db.dao2.CardNumDao;
import com.torrizo.app.data.db.dao2.UserCardDao;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;

import java.util.List;

/**
 * 子线程加载卡片数据
 */
public class DataLoadThread extends Thread {

    /**
     * Bound to the constructing thread's Looper, so that thread must have one, and callbacks run
     * on it.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Package-visible so DataLoadNotifier can read it at delivery time.
     */
    DataLoadCallback callback;
    private Context context;
    private int userId;
    int mode;
    private String keyword;

    public DataLoadThread(Context context, int mode, int userId) {
        this(context, mode, userId, null);
    }

    public DataLoadThread(Context context, int mode, int userId, String keyword) {
        this.context = context;
        this.userId = userId;
        this.mode = mode;
        this.keyword = keyword;
    }

    public void setCallback(DataLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        List pups = null, records = null;
        if (mode == 1) {
            pups = CardNumDao.getCardNumsByBankId(context, userId);
        } else if (mode == 2) {
            // A non-empty keyword filters debit cards by user name; a null or empty keyword loads
            // all of them.
            if (!TextUtils.isEmpty(keyword)) {
                records = UserCardDao.getUserCardsByUserName(keyword);
            } else {
                records = UserCardDao.getAllUserCards(context);
            }
        }

        // finish
        handler.post(new DataLoadNotifier(this, pups, records));
    }

    public interface DataLoadCallback {

        void onDataLoaded(int mode, List<CreditCardInfo> pups, List<DebitCardInfo> records);

    }

}
