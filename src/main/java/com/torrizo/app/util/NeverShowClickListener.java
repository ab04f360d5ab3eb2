/*
 * Click handler that traces the click, dismisses the host's pay dialog, then stores never_show as
 * true in common preferences using the host's context.
 */
package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.prefs.AppPreferences;

class NeverShowClickListener implements View.OnClickListener {
    final PayOptionListener listener;

    NeverShowClickListener(PayOptionListener payOptionListener) {
        this.listener = payOptionListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.listener.host.payDialog.dismiss();
        AppPreferences.setCommonValue(this.listener.host.context, "never_show", "true");
    }
}
