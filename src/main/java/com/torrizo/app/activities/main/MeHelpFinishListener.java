/*
 * Records the click with NBSEventTrace and then finishes MeHelpActivity, closing the help screen
 * the listener belongs to.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MeHelpFinishListener implements View.OnClickListener {
    final MeHelpActivity activity;

    MeHelpFinishListener(MeHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();
    }
}
