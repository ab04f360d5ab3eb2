/*
 * Handles taps on the switch-type row by opening the adapter's quick or normal choice dialog; the
 * chosen mode is then applied by WithdrawTypeChoiceListener.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 切换提现方式
 */

class SwitchTypeClickListener implements View.OnClickListener {
    final WithdrawalAdapter adapter;
    SwitchTypeClickListener(WithdrawalAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        adapter.showTypeDialog();
    }
}
