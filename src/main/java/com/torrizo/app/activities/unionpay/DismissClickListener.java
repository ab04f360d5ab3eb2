/*
 * Closes the open-state activity's alert dialog when clicked, after reporting the click to the NBS
 * event tracer.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {

    final UnionPayOpenStateActivity activity;

    DismissClickListener(UnionPayOpenStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // alertDialog is not null-checked and must be set before this runs.
        activity.alertDialog.dismiss();
    }
}
