/*
 * Confirm button of the message dialog on UnionVerifyActivity. It closes the dialog and, when
 * finishOnConfirm is set, finishes the activity with the UnionpayShopping it was given.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;

class ShoppingDialogConfirmListener implements View.OnClickListener {

    final UnionVerifyActivity activity;

    final boolean finishOnConfirm;
    
    final UnionpayShopping shopping;
    
    ShoppingDialogConfirmListener(UnionVerifyActivity activity,
        boolean finish, UnionpayShopping shopping) {
        this.activity = activity;
        this.finishOnConfirm = finish;
        this.shopping = shopping;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
            // When messageDialog is null, nothing runs. When finishOnConfirm is false, the
            // activity stays open after the dialog closes.
            if (finishOnConfirm) {
                activity.finishWithResult(shopping);
            }
        }
    }

}
