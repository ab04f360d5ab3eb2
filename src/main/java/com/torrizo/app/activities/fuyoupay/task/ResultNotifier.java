/*
 * Runnable posted by RequestThread that calls the thread's listener with the result on the
 * handler's thread.
 */
package com.torrizo.app.activities.fuyoupay.task;

import com.torrizo.app.data.model.http.CheckBankCardResult;

class ResultNotifier implements Runnable {

    final CheckBankCardResult result;
    final RequestThread thread;

    ResultNotifier(RequestThread thread, CheckBankCardResult result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        // The listener is read when this runs, so one set after the thread started still receives
        // the result.
        if (thread.listener != null) {
            thread.listener.onResult(result);
        }
    }
}
