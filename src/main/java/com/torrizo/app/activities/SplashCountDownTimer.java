/*
 * Waits the given total time, then calls SplashActivity.jumpToNext with the user captured at
 * construction. Ticks are ignored, so only the final callback has an effect.
 */
package com.torrizo.app.activities;

import android.os.CountDownTimer;

import com.torrizo.app.data.model.UserInfo;

class SplashCountDownTimer extends CountDownTimer
{
    final SplashActivity activity;
    final UserInfo user;

    SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval, UserInfo user)
    {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }

    @Override
    public void onFinish()
    {
        this.activity.jumpToNext(this.user);
    }
}
