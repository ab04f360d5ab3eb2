/*
 * Runnable that, when run, shows the setpaid_small_title_no_support_handinput string resource as a
 * toast in the context held by the LoadBillsThread's helper.
 */
package com.torrizo.app.util;

import com.torrizo.app.R;

class SetpaidHandInputToast implements Runnable {
    final RepayPathHelper.LoadBillsThread thread;

    SetpaidHandInputToast(RepayPathHelper.LoadBillsThread loadBillsThread) {
        this.thread = loadBillsThread;
    }

    @Override
    public void run() {
        CommonMethod.showToastRes(this.thread.helper.context, R.string.setpaid_small_title_no_support_handinput);
    }
}
