package com.torrizo.app.fortune.charge.ui.index;

import android.content.DialogInterface;

/**
 * 取消时中止请求
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ChargeFragment fragment;

    DialogCancelListener(ChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A cancelled load ignores the reply that is still on its way.
        fragment.cancelRequest();
    }
}
