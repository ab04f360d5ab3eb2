/*
 * Click handler that records the click with the NBSEventTrace agent, then asks the owning
 * AllPaidBillFragment to open its record list.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AllPaidBillActionClickListener implements View.OnClickListener {

    final AllPaidBillFragment fragment;

    AllPaidBillActionClickListener(AllPaidBillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.openRecordList();
    }

}
