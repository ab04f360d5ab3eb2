/*
 * Confirms the repay-status dialog. It reports true to the dialog's listener before dismissing the
 * dialog. When no listener is set, the tap is only traced and the dialog stays open.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepayConfirmClickListener implements View.OnClickListener {


    final JDBaiTiaoSetRepayStatusConfirmDialog dialog;


    RepayConfirmClickListener(final JDBaiTiaoSetRepayStatusConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.listener != null) {
            dialog.listener.onResult(true);
            dialog.dismiss();
        }
    }

}
