/*
 * Closes the alert that ShowAlertRunnable put in the list activity's shared changeBoxDialog slot
 * when its single button is pressed, after reporting the click to the event trace.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AlertOkClickListener implements View.OnClickListener {
    final ShowAlertRunnable parent;

    AlertOkClickListener(ShowAlertRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        parent.activity.changeBoxDialog.dismiss();
    }
}
