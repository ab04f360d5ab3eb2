/*
 * Runnable posted by SmsContentObserver that starts SmsService through the observer's
 * package-visible context field, and does nothing when that context is null.
 */
package com.torrizo.app.sms;

import android.content.Intent;
import android.util.Log;

import com.torrizo.app.service.SmsService;

class ServiceStarter implements Runnable {
    final SmsContentObserver mCntObserver;

    ServiceStarter(SmsContentObserver mCntObserver) {
        this.mCntObserver = mCntObserver;
    }

    @Override
    public void run() {
        // 有变化的时候启动短信扫描服务
        if (mCntObserver.context != null) {
            Intent i = new Intent();
            i.setClass(mCntObserver.context, SmsService.class);
            mCntObserver.context.startService(i);
            Log.d("SmsContentObserver", "start sms scan service...");
        }
    }
}
