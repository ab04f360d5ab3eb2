/*
 * Handles a tap on a bank entry by first recording the click with the NBS event tracer. It opens
 * the card detail screen only when the public bankInfo field has been set and isBankTypeFour
 * accepts it; otherwise the tap does nothing.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.ActivityNavigator;

/**
 * 信息点击事件
 */
public class BankInfoClickListener implements View.OnClickListener {
    public UserBankInfo bankInfo;

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        if (null != bankInfo) {
            if (UserBankInfo.isBankTypeFour(bankInfo)) {
                ActivityNavigator.openBankCardDetail(v.getContext(), bankInfo);
            }
        }
    }
}
