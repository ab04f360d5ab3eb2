package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Confirm button of the message dialog on UnionOpenMessagerActivity. It closes the dialog and,
 * when openSuccessOnConfirm is true, continues with onOpenSuccess.
 */
class MessageConfirmOpenListener implements View.OnClickListener{
    
    final UnionOpenMessagerActivity activity;
    
    final boolean openSuccessOnConfirm;
    
    MessageConfirmOpenListener(UnionOpenMessagerActivity activity, boolean openSuccessOnConfirm) {
        this.activity = activity;
        this.openSuccessOnConfirm = openSuccessOnConfirm;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
            // When messageDialog is null, the click does nothing, so the success path is skipped
            // as well.
            if (openSuccessOnConfirm) {
                activity.onOpenSuccess();
            }
        }
    }

}
