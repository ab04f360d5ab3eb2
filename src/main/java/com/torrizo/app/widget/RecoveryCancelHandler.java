package com.torrizo.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

/**
 * Cancel of the password recovery menu: the menu closes and the form stays as it was.
 */
class RecoveryCancelHandler implements BottomMultiButtonDialog.OnCancelClickListener {

    final LoginForm parent;

    RecoveryCancelHandler(LoginForm parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (parent.recoveryDialog != null && parent.recoveryDialog.isShowing())
            parent.recoveryDialog.dismiss();
        parent.recoveryDialog = null;
    }
}
