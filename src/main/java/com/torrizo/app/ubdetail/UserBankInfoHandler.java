/*
 * Handler that restarts the bank-info loader on MSG_LIST_RENEW. Every message, including other
 * codes, is then passed to the base Handler.
 */
package com.torrizo.app.ubdetail;

import android.os.Handler;
import android.os.Message;

import com.torrizo.app.ubdetail.task.BillListLoader;

class UserBankInfoHandler extends Handler {
    final UserBankInfoListFragment fragment;

    UserBankInfoHandler(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UserBankInfoListFragment.MSG_LIST_RENEW:
                // restart the bank info task
                this.fragment.cancelUserBankInfoTask();
                // The previous task is cancelled before the field is replaced, so the field refers
                // only to the loader started here. The new loader runs on the serial executor with
                // no arguments.
                this.fragment.userBankInfoTask = new BillListLoader();
                this.fragment.userBankInfoTask.executeOnSerial(new Void[0]);
                break;
        }
        super.handleMessage(msg);
    }
}
