/*
 * Button handler for the import-failed dialog from ShowImportFailedRunnable. It closes the wait
 * dialog first, then releases the snatch manager.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ImportFailedDismissClickListener implements View.OnClickListener {
    final ShowImportFailedRunnable parent;

    ImportFailedDismissClickListener(ShowImportFailedRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        parent.activity.dismissWaitDialog();
        parent.activity.releaseSnatchManager();
    }
}
