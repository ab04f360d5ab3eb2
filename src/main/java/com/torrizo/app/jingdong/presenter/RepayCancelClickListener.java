/*
 * Closes the repay-status confirm dialog as a refusal. It reports false to the dialog's listener
 * and then dismisses the dialog. When no listener is set, the tap is only traced and the dialog
 * stays open.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepayCancelClickListener implements View.OnClickListener {


    final JDBaiTiaoSetRepayStatusConfirmDialog dialog;


    RepayCancelClickListener(final JDBaiTiaoSetRepayStatusConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.listener != null) {
            dialog.listener.onResult(false);
            dialog.dismiss();
        }
    }

}
