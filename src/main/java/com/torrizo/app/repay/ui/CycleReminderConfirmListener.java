/*
 * Receives the answer from the repay status confirm dialog and toggles the fragment's paid status
 * only when the user confirmed. A refusal leaves everything unchanged.
 */
package com.torrizo.app.repay.ui;

import com.torrizo.app.jingdong.presenter.JDBaiTiaoSetRepayStatusConfirmDialog;

class CycleReminderConfirmListener implements JDBaiTiaoSetRepayStatusConfirmDialog.ResultListener {
    final UpdateCycleReminderStatusFragment fragment;

    CycleReminderConfirmListener(UpdateCycleReminderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            fragment.togglePaidStatus();
        }
    }
}
