/*
 * Background thread that delivers a CheckBankCardResult to its ResultListener by posting a
 * ResultNotifier to the thread that created it.
 */
package com.torrizo.app.activities.fuyoupay.task;

import android.os.Handler;

import com.torrizo.app.data.model.http.CheckBankCardResult;

public class RequestThread extends Thread {

    ResultListener listener;
    /**
     * Handler() binds to the constructing thread's Looper, so this object must be created on a
     * thread that has one.
     */
    private Handler handler = new Handler();
    private String key;

    public RequestThread(String key) {
        this.key = key;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        CheckBankCardResult result = null;
        handler.post(new ResultNotifier(this, result));
    }

    public interface ResultListener {

        void onResult(CheckBankCardResult result);

    }

}
