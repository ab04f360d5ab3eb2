package com.torrizo.app.fortune.withdrawal.ui.index;

import android.content.DialogInterface;

/**
 * 取消加载时中止请求
 */
class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
    final WithdrawalFragment fragment;

    LoadingDialogCancelListener(WithdrawalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A cancelled load ignores the reply that is still on its way.
        fragment.cancelRequest();
    }
}
