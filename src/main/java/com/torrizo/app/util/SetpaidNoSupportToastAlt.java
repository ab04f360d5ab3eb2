/*
 * Runnable that fills setpaid_small_title_no_support with the helper's bill simple name at run
 * time and shows the resulting text as a toast in the helper's context.
 */
package com.torrizo.app.util;

import com.torrizo.app.R;

class SetpaidNoSupportToastAlt implements Runnable {
    final RepayPathHelper.LoadBillsThread thread;

    SetpaidNoSupportToastAlt(RepayPathHelper.LoadBillsThread loadBillsThread) {
        this.thread = loadBillsThread;
    }

    @Override
    public void run() {
        CommonMethod.showToast(this.thread.helper.context, "" + this.thread.helper.context.getString(R.string.setpaid_small_title_no_support, this.thread.helper.bill.getSimpleName()));
    }
}
