/*
 * Click handler that shows the fragment's progress indicator and then requests paid status 2. The
 * sibling listener does the same with 1.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HuaBeiRepayTwoClickListener implements View.OnClickListener {
    final UpdateHuaBeiRepayStatusFragment fragment;

    HuaBeiRepayTwoClickListener(UpdateHuaBeiRepayStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.showProgress();
        fragment.requestPaidStatus(2);
    }
}
