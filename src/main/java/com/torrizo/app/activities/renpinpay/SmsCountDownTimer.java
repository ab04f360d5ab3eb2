package com.torrizo.app.activities.renpinpay;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torrizo.app.util.LogUtil;

/**
 * Counts down the SMS resend delay into the given text view.
 */
class SmsCountDownTimer extends CountDownTimer {
    final RenPinPayCreditActivity activity;
    final TextView countText;

    SmsCountDownTimer(RenPinPayCreditActivity renpinpaycreditactivity, long millisInFuture, long countDownInterval, TextView textview) {
        super(millisInFuture, countDownInterval);
        activity = renpinpaycreditactivity;
        countText = textview;
    }

    /**
     * The timer may end without a tick at zero (a late tick reads below zero), so the resend
     * button is shown here as well; showing it twice changes nothing.
     */
    @Override
    public void onFinish() {
        activity.showResendButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // One second is subtracted, so with 5500 ms left the label shows 4; the resend button
        // appears on the tick where this reaches zero.
        int num = (int) (millisUntilFinished / 1000L - 1L);
        LogUtil.logInfo("timer", "timer: " + millisUntilFinished);
        countText.setText(num + "\u79D2");
        if (num == 0)
            activity.showResendButton();
    }
}
