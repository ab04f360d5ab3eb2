/*
 * Handles the cancel button of the bottom multi-button dialog. It passes the click to
 * NBSEventTrace and then asks the fragment to run dismissInsufficientDialog.
 */
package com.torrizo.app.repay.renpin.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DialogClickListener implements BottomMultiButtonDialog.OnCancelClickListener {

    final RenPinRePayFragment fragment;

    DialogClickListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.dismissInsufficientDialog();
    }
}
