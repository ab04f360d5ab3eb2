/*
 * Left button of the login-error dialog. It closes that dialog and releases the snatch manager
 * without starting another login attempt.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginErrorCancelClickListener implements View.OnClickListener {
    final ShowLoginErrorRunnable parent;

    LoginErrorCancelClickListener(ShowLoginErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        parent.activity.dismissSnatchDialog();
        parent.activity.releaseSnatchManager();
    }
}
