/*
 * Closes the confirm dialog on UnionVerifyActivity and finishes the activity with a null result,
 * where ShoppingDialogConfirmListener passes its UnionpayShopping instead.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDismissFinishListener implements View.OnClickListener {

    final UnionVerifyActivity activity;

    ConfirmDismissFinishListener(UnionVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.confirmDialog.dismiss();
        activity.finishWithResult(null);
    }

}
