/*
 * Click handler that records the click and calls launchWeixinPay on ChooseRepayChannelFragment. It
 * leaves the never_show preference untouched, unlike ChooseRepayChannelNeverShowClickListener.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseRepayChannelShowClickListener implements View.OnClickListener {

    final ChooseRepayChannelFragment fragment;

    ChooseRepayChannelShowClickListener(ChooseRepayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.launchWeixinPay();
    }
}
