/*
 * Runs on any dismissal of the dialog it is attached to, whether from a button, a back press or
 * code, so cancelRepayRequest is called however the dialog closed.
 */
package com.torrizo.app.repay.renpin.ui;

import android.content.DialogInterface;

/**
 * 对话框消失时，取消还款请求
 */
class DismissListener implements DialogInterface.OnDismissListener {

    final RenPinRePayFragment fragment;

    DismissListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.cancelRepayRequest();
    }
}
