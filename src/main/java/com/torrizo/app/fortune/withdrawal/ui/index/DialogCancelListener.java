/*
 * Unsubscribes the adapter's pending withdraw request when the progress dialog is canceled;
 * clearing it lets a later tap start a new request.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.content.DialogInterface;

/**
 * 取消时中止请求
 */

class DialogCancelListener implements DialogInterface.OnCancelListener{
    final WithdrawalAdapter adapter;
    DialogCancelListener(WithdrawalAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        adapter.cancelRequest();
    }
}
