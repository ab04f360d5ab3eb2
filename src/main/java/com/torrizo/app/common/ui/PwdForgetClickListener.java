/*
 * Click handler bound to one PwdDialog; it reports the click to NBSEventTrace and then hands off
 * to the dialog's openForgetPage.
 */
package com.torrizo.app.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PwdForgetClickListener implements View.OnClickListener {
    final PwdDialog dialog;

    PwdForgetClickListener(PwdDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Opens the forgot-password page.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.openForgetPage();
    }
}
