/*
 * Click handler for a two-button dialog's confirm button. It reloads the withdrawal page through
 * the fragment's loadData, then dismisses the dialog.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * 对话框确认按钮：通知页面处理后关闭对话框
 */
class ConfirmDismissListener implements View.OnClickListener {
    final WithdrawalFragment fragment;
    final DoubleButtonDialog dialog;

    ConfirmDismissListener(WithdrawalFragment fragment, DoubleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The click is reported to NBSEventTrace before any other work.
        NBSEventTrace.onClickEvent(view);
        fragment.loadData();
        dialog.dismiss();
    }
}
