/*
 * Click handler that records the click and closes the DoubleButtonDialog it was built with;
 * RenPinPayResultDispatcher uses it for the left button of its error dialog.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

final class DialogDismissListener implements android.view.View.OnClickListener {
    final DoubleButtonDialog dialog;

    DialogDismissListener(DoubleButtonDialog doublebuttondialog) {
        dialog = doublebuttondialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
