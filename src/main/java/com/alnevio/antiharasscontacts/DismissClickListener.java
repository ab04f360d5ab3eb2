/*
 * Reports the tap to NBSEventTrace and dismisses the two-button dialog; its onClick does the same
 * as CancelClickListener's.
 */
package com.alnevio.antiharasscontacts;

import android.view.View;

import com.alnevio.antiharasscontacts.widget.DoubleButtonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 关闭对话框
 *
 */
class DismissClickListener implements View.OnClickListener {

    final AniHarasssActivity activity;
    final DoubleButtonDialog dialog;

    DismissClickListener(AniHarasssActivity activity, DoubleButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
