/*
 * Click handler that records the click with the NBSEventTrace agent and asks PaidPartFragment to
 * open its repayment records.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PaidPartRefreshClickListener implements View.OnClickListener {
    final PaidPartFragment fragment;

    PaidPartRefreshClickListener(PaidPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.openRepaymentRecords();
    }
}
