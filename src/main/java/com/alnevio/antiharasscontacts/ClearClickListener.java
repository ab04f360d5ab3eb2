/*
 * Dismisses the dialog, asks the import service to stop, then calls activity.onImportStopped.
 */
package com.alnevio.antiharasscontacts;

import android.view.View;

import com.alnevio.antiharasscontacts.widget.DoubleButtonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 清除
 */
class ClearClickListener implements View.OnClickListener {

    final AniHarasssActivity activity;
    final DoubleButtonDialog dialog;

    ClearClickListener(AniHarasssActivity activity, DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        // importService is set and cleared by ImportServiceConnection.
        if (activity.importService != null) {
            activity.importService.stopImport();
        } else {
            // If importService is still null after bindImportService, stopImport is skipped for
            // this tap.
            activity.bindImportService();
            if (activity.importService != null) {
                activity.importService.stopImport();
            }
        }
        // Runs on either branch, after stopImport when it was called.
        activity.onImportStopped();
    }
}
