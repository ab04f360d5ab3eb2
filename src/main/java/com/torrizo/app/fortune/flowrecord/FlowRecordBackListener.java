/*
 * Back-button click handler for the fund flow screen. It records the click with NBSEventTrace and
 * then closes the owning FlowRecordMainActivity with finish().
 */
package com.torrizo.app.fortune.flowrecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FlowRecordBackListener implements View.OnClickListener {
    final FlowRecordMainActivity activity;

    FlowRecordBackListener(FlowRecordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.finish();
    }
}
