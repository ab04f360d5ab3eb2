/*
 * Click handler for MailImportSelectMailBoxActivity that records the click with NBSEventTrace and
 * then opens the safety page through ServiceNavigator.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.ServiceNavigator;

class SelectMailBoxClickListener implements View.OnClickListener {
    final MailImportSelectMailBoxActivity activity;
    SelectMailBoxClickListener(MailImportSelectMailBoxActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ServiceNavigator.openSafetyPage(this.activity);
    }
}
