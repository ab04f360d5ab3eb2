/*
 * Drives the countdown text of UserBankInfoDialog once per tick and, when time runs out, fires the
 * dialog's auto-return callback before closing it. It writes straight into the dialog's
 * package-visible fields.
 */
package com.torrizo.app.widget.dialog;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;

import com.torrizo.app.R;
import com.torrizo.app.util.SpannableTextUtil;

class AutoReturnTimer extends CountDownTimer {
    final UserBankInfoDialog dialog;

    AutoReturnTimer(UserBankInfoDialog userBankInfoDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = userBankInfoDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String prefix = "";
        // Integer division rounds down, so 5600 ms left shows "5".
        String seconds = String.valueOf(millisUntilFinished/1000);
        String postfix = "秒后自动返回更新数据...";
        SpannableStringBuilder builder = SpannableTextUtil.buildThreePartText(prefix, seconds,
                postfix, dialog.context.getResources().getColor(R.color.blue_1));
        dialog.autoMinusView.setText(builder);
    }

    @Override
    public void onFinish() {
        // UserBankInfoDialog clears callback when it is closed by hand, so in that case this only
        // dismisses.
        if (dialog.callback != null) {
            dialog.callback.onAutoReturn();
        }

        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
