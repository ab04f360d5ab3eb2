/*
 * Cancel handler for the bottom dialog: records the click with the tracing call, dismisses the
 * dialog if it is showing, and always drops the view's reference to it.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DialogCancelListener implements BottomMultiButtonDialog.OnCancelClickListener {
    final RenPinPayOneView view;

    DialogCancelListener(RenPinPayOneView v) {
        view = v;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (view.dialog != null && view.dialog.isShowing()) {
            view.dialog.dismiss();
        }
        view.dialog = null;
    }
}
