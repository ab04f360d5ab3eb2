/*
 * Runnable that, when run, formats setpaid_small_title_no_support with the simple name of the
 * helper's bill and shows the text as a toast in the helper's context.
 */
package com.torrizo.app.util;

import com.torrizo.app.R;

class SetpaidNoSupportToast implements Runnable {
    final RepayPathHelper.LoadBillsThread thread;

    SetpaidNoSupportToast(RepayPathHelper.LoadBillsThread loadBillsThread) {
        this.thread = loadBillsThread;
    }

    @Override
    public void run() {
        CommonMethod.showToast(this.thread.helper.context, "" + this.thread.helper.context.getString(R.string.setpaid_small_title_no_support, this.thread.helper.bill.getSimpleName()));
    }
}
