/*
 * Drives the resend label of SmsVerifyDialog. Each tick shows the seconds left, and when that
 * count reaches zero it hands control back to the dialog.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.torrizo.app.util.LogUtil;

class CodeCountDownTimer extends CountDownTimer {
   final  SmsVerifyDialog dialog;
   final TextView countDownView;

   CodeCountDownTimer(SmsVerifyDialog dialog, long millisInFuture, long countDownInterval, TextView view) {
      super(millisInFuture, countDownInterval);
      this.dialog = dialog;
      this.countDownView = view;
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Subtracting one makes a 61-second run read 60 on its first tick. For example, 45900 ms
      // left gives 45 - 1 = 44.
      int second = (int) (millisUntilFinished / 1000 - 1);
      LogUtil.logInfo("timer", "timer: " + millisUntilFinished);
      countDownView.setText("获取验证码(" + second + "秒)");
      if (second == 0) {
         dialog.resetCountDown();
      }
   }

   @Override
   public void onFinish() {

   }
}
