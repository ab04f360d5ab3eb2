/*
 * Handler on the given Looper that reacts only to message code 11. It drops any other queued
 * code-11 messages and calls showProgress on the owning activity, so a burst of such messages
 * yields one call; all other codes are ignored.
 */
package com.torrizo.app.activities.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ThirdPartyHandler extends Handler {
    final ThirdPartyBaseActivity owner;

    ThirdPartyHandler(ThirdPartyBaseActivity owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                removeMessages(11);
                owner.showProgress();
                break;
            default:
                break;
        }
    }

}
