package com.torrizo.app.repay.renpin.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 还款按钮的点击监听事件
 */
class RepayClickListener implements View.OnClickListener {

    final RenPinRePayFragment fragment;

    RepayClickListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The card number is stored only after it passes checkCardNum. Repay starts only if
        // checkRepayAmount(1) allows it.
        String cardNumText = fragment.getCardNumText();
        boolean ok = fragment.checkCardNum(cardNumText);

        if (ok) {
            fragment.cardNum = cardNumText;

            if (fragment.checkRepayAmount(1)) {
                fragment.startFuyouPay(fragment.repayAmount, fragment.cardNum);
            }
        }
    }
}
