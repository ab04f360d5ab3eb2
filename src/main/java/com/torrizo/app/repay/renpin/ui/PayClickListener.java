/*
 * Starts a payment from the pay button. It records the click, checks the card number text and
 * stores it in the fragment, then checks the amount with argument 0. If both checks pass, it
 * either submits the repay at once when a repay card number exists, or asks for a payment
 * password.
 */
package com.torrizo.app.repay.renpin.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * 付款按钮的点击监听事件
 */
class PayClickListener implements View.OnClickListener {

    final RenPinRePayFragment fragment;

    PayClickListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        // Tracking runs before validation, so every tap is counted, including taps that then fail
        // the checks.
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB092, "BP154_2",
                null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP154_2");
        String cardNumText = fragment.getCardNumText();
        boolean ok = fragment.checkCardNum(cardNumText);

        if (ok) {
            // cardNum is set only after checkCardNum accepts the text, so a rejected number leaves
            // the earlier value in place.
            fragment.cardNum = cardNumText;

            // This listener passes 0 to checkRepayAmount, where RepayClickListener passes 1.
            if (fragment.checkRepayAmount(0)) {
                // 付款
                if (!TextUtils.isEmpty(fragment.repayCardNum)) {
                    // submit a new request to do repay
                    fragment.showLoadingDialog(fragment.getString(R.string.repaying));
                    // Null goes where VerifyCodeListener passes the entered code, so this first
                    // submit carries no verification code.
                    fragment.submitRepay(null);
                } else {
                    // 没有还款卡，输入付款密码
                    fragment.showPwdDialog();
                }
            }
        }
    }
}
