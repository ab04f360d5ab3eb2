/*
 * Runs the success dialog's countdown on the main looper with message code 1, posting one tick per
 * second.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CountdownHandler extends Handler {
    final BankCardBindSuccessDialog dialog;

    CountdownHandler(BankCardBindSuccessDialog dialog, Looper mainLooper) {
        super(mainLooper);
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Clears any other queued tick so only one chain of ticks runs.
                removeMessages(1);
                dialog.countdown--;
                // At zero the success callback runs before dismiss.
                if (dialog.countdown <= 0) {
                    dialog.notifySuccess();
                    dialog.dismiss();
                } else {
                    dialog.updateTimerText();
                    sendEmptyMessageDelayed(1, 1000L);
                }
                break;
        }
    }
}
