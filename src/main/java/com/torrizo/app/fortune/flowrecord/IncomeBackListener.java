/*
 * Back-button click handler for the income screen. It logs the click via NBSEventTrace and then
 * finishes the owning IncomeMainActivity.
 */
package com.torrizo.app.fortune.flowrecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IncomeBackListener implements View.OnClickListener {
    final IncomeMainActivity activity;

    IncomeBackListener(IncomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
