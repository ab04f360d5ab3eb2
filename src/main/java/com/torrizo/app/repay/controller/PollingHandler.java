/*
 * Runs on the looper it is given and turns message code 1 into a call to the service's
 * syncRepayRecords. The polling service relies on this to carry out its delayed resyncs.
 */
package com.torrizo.app.repay.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PollingHandler extends Handler {

    final PollingRepayStatusService service;

    PollingHandler(PollingRepayStatusService service, Looper mainLooper) {
        super(mainLooper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // resync request
            case 1:
                // Drops any other queued resync messages, so one delivery starts only a single
                // sync even when several were posted.
                removeMessages(1);
                service.syncRepayRecords();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
