/*
 * Animates the fragment's progress on its looper. Message 11 adds its Float step to the current
 * progress and repeats every 100 ms until it reaches 100. Message 12 then follows 200 ms later and
 * resets the notice.
 */
package com.torrizo.app.cardmanager.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CardBaseHandler extends Handler {
    final CardBaseFragment fragment;

    CardBaseHandler(CardBaseFragment cardbasefragment, Looper looper) {
        super(looper);
        this.fragment = cardbasefragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                // Drops other pending ticks so only one repeating chain stays queued.
                removeMessages(11);
                if (Float.class.isInstance(msg.obj)) {
                    // Capped at 100, e.g. progress 95 with a step of 10 gives 100, which ends the
                    // loop and schedules the reset.
                    float value = Math.min(((Float) msg.obj).floatValue() + fragment.progressValue, 100F);
                    fragment.setProgress(value);
                    if (value < 100F) {
                        sendMessageDelayed(obtainMessage(11, msg.obj), 100L);
                    } else
                    if (value >= 100F) {
                        sendEmptyMessageDelayed(12, 200L);
                    }
                }
                break;

            case 12:
                removeMessages(12);
                fragment.resetNotice();
                break;

            default:
                super.handleMessage(msg);
                break;
        }
    }
}
