package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Guide-screen button that leaves the guide and enters the app.
 */
class NewVersionGuideClickListener implements View.OnClickListener {

    final NewVersionGuideActivity activity;

    NewVersionGuideClickListener(NewVersionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reports the tap to the tracing agent before leaving.
        NBSEventTrace.onClickEvent(v);
        activity.enterApp();
    }
}
