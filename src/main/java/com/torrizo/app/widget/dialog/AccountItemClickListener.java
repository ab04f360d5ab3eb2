/*
 * Handles a tap on a row of AccountHistoryDialog by passing that row's item to the dialog's select
 * listener and then closing the dialog.
 */
package com.torrizo.app.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.data.model.NameValueItem;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountHistoryDialog dialog;

    AccountItemClickListener(AccountHistoryDialog accountHistoryDialog) {
        this.dialog = accountHistoryDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a select listener the tap does nothing, not even dismiss.
        if (dialog.accountSelectListener != null) {
            if (dialog.accounts == null) {
                return;
            }
            // The position maps straight to a list index because the adapter shows this same list
            // in order.
            NameValueItem item = dialog.accounts.get(position);
            dialog.accountSelectListener.onAccountSelected(item);
            // 进行dismiss
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
