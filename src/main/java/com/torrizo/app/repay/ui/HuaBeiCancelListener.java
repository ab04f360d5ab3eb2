/*
 * When the dialog it is attached to is cancelled, it cancels the fragment's pending request.
 */
package com.torrizo.app.repay.ui;

import android.content.DialogInterface;

class HuaBeiCancelListener implements DialogInterface.OnCancelListener {
    final UpdateHuaBeiRepayStatusFragment fragment;

    HuaBeiCancelListener(UpdateHuaBeiRepayStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.cancelRequest();
    }
}
