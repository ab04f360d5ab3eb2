/*
 * Click handler for a two-button dialog's exit button. It finishes the activity that hosts the
 * withdrawal fragment, then dismisses the dialog.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * 对话框退出按钮：关闭页面及对话框
 */
class ExitClickListener implements View.OnClickListener {
    final WithdrawalFragment fragment;
    final DoubleButtonDialog dialog;

    ExitClickListener(WithdrawalFragment fragment, DoubleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // With no activity, or one already finishing, it returns early and leaves the dialog as it
        // is.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.getActivity().finish();
        dialog.dismiss();
    }
}
