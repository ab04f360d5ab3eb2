/*
 * Posted once per parsed bill to move the status screen's progress into the range above 80. Unless
 * bills are shown as a batch, it also appends that bill as an animated row.
 */
package com.torrizo.app.activities.mailimport;

import com.torrizo.app.data.model.http.MailBillInfo;

class BillParseRunnable implements Runnable {
    final MailParseStatusActivity activity;
    final int progress;
    final boolean showBills;
    final MailBillInfo bill;

    BillParseRunnable(MailParseStatusActivity activity, int progress, boolean showBills, MailBillInfo bill) {
        this.activity = activity;
        this.progress = progress;
        this.showBills = showBills;
        this.bill = bill;
    }

    @Override
    public void run() {
        // progress is an offset onto 80, so an offset of 20 gives 100 and switches to the
        // completion text. Smaller offsets keep the current message.
        int totalProgress = 80 + progress;        // 后面的值从80开始
        if (totalProgress == 100) {
            activity.message = "完成收取";
        }

        activity.updateProgress(activity.message, totalProgress);

        if (!showBills) {
            activity.addItemWithAnimation(activity.listLayout, activity.createItemView(bill), activity.itemHeight);
        }
    }
}
