/*
 * Runs a VerifyTextButton's countdown with message 1 about once a second: each tick decrements
 * seconds and refreshes the label. At zero, counting stops and the resend text is restored.
 */
package com.torrizo.app.widget;

import android.os.Handler;
import android.os.Message;

import com.torrizo.app.R;

class VerifyCountdownHandler extends Handler {

    final VerifyTextButton button;

    VerifyCountdownHandler(VerifyTextButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            button.seconds--;
            button.updateCounterText();
            if (button.seconds == 0) {
                button.counting = false;
                button.showInitText();
                button.setInitText(R.string.re_send_verify_code);
            }
            // The handler reschedules itself only while counting is true and time is left, so
            // reaching zero or a cleared counting flag ends the chain.
            if (button.counting && button.seconds > 0) {
                button.countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }
}
