/*
 * Handles the completion dialog's button: reports the click to the event tracer, dismisses dialog
 * 1 and closes the import screen with an OK result.
 */
package com.torrizo.app.activities.remark;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CompleteDialogListener implements View.OnClickListener {
    final TaobaoImportActivity activity;

    CompleteDialogListener(TaobaoImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        activity.dismissDialog(1);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
