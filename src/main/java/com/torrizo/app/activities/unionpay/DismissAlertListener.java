/*
 * Closes the activity's alertDialog and does nothing else. Unlike AuthCardClickListener, it starts
 * no authorization.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissAlertListener implements View.OnClickListener {

    final UnionPayOpenStateActivity activity;

    DismissAlertListener(UnionPayOpenStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // alertDialog must be set before the click, because there is no null check.
        activity.alertDialog.dismiss();
    }

}
