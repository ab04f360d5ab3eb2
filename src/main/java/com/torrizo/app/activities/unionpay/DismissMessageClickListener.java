/*
 * Click handler that closes the activity's shopping dialog when one exists. A null dialog is
 * skipped, so a click made before the dialog is created does nothing.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissMessageClickListener implements View.OnClickListener {

    final UnionPayOpenStateActivity activity;

    DismissMessageClickListener(UnionPayOpenStateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.shoppingDialog != null) {
            activity.shoppingDialog.dismiss();
        }
    }
}
