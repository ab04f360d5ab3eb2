/*
 * Click handler for an UpdateBaitiaoRepayStatusFragment. A bill already marked paid asks for
 * confirmation first, while an unpaid one starts the repay request and shows loading straight
 * away.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BaitiaoRepayStatusClickListener implements View.OnClickListener {
    final UpdateBaitiaoRepayStatusFragment fragment;

    BaitiaoRepayStatusClickListener(UpdateBaitiaoRepayStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (fragment.isPaid()) {
            fragment.showConfirmDialog();
        } else {
            fragment.startRepayRequest();
            // repayRequest is read only after startRepayRequest has run.
            fragment.showLoading(fragment.repayRequest);
        }
    }
}
