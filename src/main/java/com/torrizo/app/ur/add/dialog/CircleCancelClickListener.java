/*
 * Closes the cycle dialog from its cancel button, passing the click to NBSEventTrace first and
 * reporting no selection to the listener.
 */
package com.torrizo.app.ur.add.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CircleCancelClickListener implements  View.OnClickListener{

    final CircleDialog dialog;
    CircleCancelClickListener(CircleDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
