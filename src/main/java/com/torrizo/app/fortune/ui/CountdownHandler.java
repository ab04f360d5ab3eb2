/*
 * Runs the resend countdown of the verification-code dialog on the given looper: each message 11
 * lowers the dialog's countdown by one, then either re-enables resending at zero or shows the
 * remaining value and posts the next tick one second later.
 */
package com.torrizo.app.fortune.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CountdownHandler extends Handler {
    final VerifyCodeDialog dialog;

    CountdownHandler(VerifyCodeDialog dialog, Looper mainLooper) {
        super(mainLooper);
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // Dropping pending ticks first keeps a single chain running even if message 11 was
                // posted more than once.
                removeMessages(11);
                dialog.countdown--;
                if (dialog.countdown <= 0) {
                    dialog.enableResend();
                } else {
                    dialog.updateCountdown(dialog.countdown);
                }
                if (dialog.countdown > 0) {
                    sendEmptyMessageDelayed(11, 1000L);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
