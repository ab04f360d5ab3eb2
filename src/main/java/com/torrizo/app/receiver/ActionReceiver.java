/*
 * Routes local broadcasts registered by a BroadcastManager to the listener held in that manager's
 * package-private fields. Each action string is compared in turn. The receiver reads the listener
 * field when each broadcast arrives, so setting or clearing a listener on the manager applies to
 * the next broadcast without registering again. Broadcasts whose listener is null, and actions it
 * does not recognise, are dropped silently.
 */
package com.torrizo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 广播接收器
 * 
 *
 */
class ActionReceiver extends BroadcastReceiver {
    
    /**
     * Back-reference to the owning manager, which creates this receiver with itself in its own
     * field initializer.
     */
    final BroadcastManager manager;

    ActionReceiver(BroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only actions whose flag bit was set when the manager registered can arrive here, because
        // the manager's IntentFilter matched on this string.
        String action = intent.getAction();

        Log.d("BroadcastReceiveMgr","initBroadcastManager " + action);

        if (action.equals("com.torrizo.app.download_data_start")) {
            if (manager.downloadListener != null) {
                manager.downloadListener.onDownloadStart();
            }
        } else if (action.equals("com.torrizo.app.download_data_end")) {
            if (manager.downloadListener != null) {
                // The whole extras Bundle is handed over without parsing, so the listener decides
                // which keys to read.
                manager.downloadListener.onDownloadEnd(intent.getExtras());
            }
        } else if (action.equals("com.torrizo.app.download_progress")) {
            if (manager.downloadListener != null) {
                manager.downloadListener.onDownloadProgress(intent.getExtras());
            }
        } else if (action.equals("com.torrizo.app.download_avatar")) {
            if (manager.avatarListener != null) {
                manager.avatarListener.onAvatarDownload();
            }
        } else if (action.equals("com.torrizo.app.mail_account_update")) {
            if (manager.mailAccountListener != null) {
                manager.mailAccountListener.onMailAccountUpdate();
            }
        } else if (action.equals("com.torrizo.app.user_bank_changed")) {
            if (manager.userBankListener != null) {
                // Missing extras fall back to null for the id and 0 for status and type, so a
                // listener cannot tell an absent value from a sent 0.
                String ubId = intent.getStringExtra("ub_id");
                int status = intent.getIntExtra("status", 0);
                int userBankType = intent.getIntExtra("user_bank_type", 0);
                // The ub_id extra is passed as the listener's first parameter, which the interface
                // names action.
                manager.userBankListener.onUserBankChanged(ubId, status, userBankType);
            }
        } else if (action.equals("com.torrizo.app.new_bill")) {
            if (manager.newBillListener != null) {
                // The int extra "bill_count" becomes the listener's single argument, or 0 when it
                // is absent.
                int bankId = intent.getIntExtra("bill_count", 0);
                manager.newBillListener.onNewBill(bankId);
            }
        } else if (action.equals("com.torrizo.app.mail_status") || action.equals("com.torrizo.app.parse_bill")) {
            // mail status and bill parsing have no listener here
        } else if (action.equals("com.torrizo.app.bank_changed")) {
            if (manager.bankChangedListener != null) {
                manager.bankChangedListener.onBankChanged();
            }
        } else if (action.equals("com.torrizo.app.update_consumption_type")) {
            if (manager.consumptionTypeListener != null) {
                // A missing sheet id or type arrives as 0.
                long sheetId = intent.getLongExtra("shopping_sheet_id", 0);
                int consumerType = intent.getIntExtra("consumption_type", 0);
                manager.consumptionTypeListener.onConsumptionTypeUpdate(sheetId, consumerType);
            }
        } else if (action.equals("com.torrizo.app.notice_count_update")) {
            if (manager.noticeCountListener != null) {
                manager.noticeCountListener.onNoticeCountUpdate();
            }
        } else if (action.equals("com.torrizo.app.nickname_changed")) {
            if (manager.nicknameListener != null) {
                manager.nicknameListener.onNicknameChanged();
            }
        } else if (action.equals("com.torrizo.app.union_count_update")) {
            if (manager.unionCountListener != null) {
                manager.unionCountListener.onUnionCountUpdate();
            }
        }
    }
}
