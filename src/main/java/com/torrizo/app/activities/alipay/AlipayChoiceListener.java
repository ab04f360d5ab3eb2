/*
 * Dialog choice handler that turns a picked option into an order request. It closes the dialog,
 * normalizes the amount, and starts the Alipay or the WeChat order task depending on the
 * activity's from flag. All fields except the chosen option are captured at construction.
 */
package com.torrizo.app.activities.alipay;

import android.content.DialogInterface;

class AlipayChoiceListener implements DialogInterface.OnClickListener {
    private final String amount;
    private final long timestamp;
    private final int type;
    private final String accountName;
    private final String[] options;
    private final String remark;
    private final String extra;
    final AlipayActivity activity;

    AlipayChoiceListener(AlipayActivity activity, String amount, long timestamp, int type, String accountName,
                                String[] options, String remark, String extra) {
        this.activity = activity;
        this.amount = amount;
        this.timestamp = timestamp;
        this.type = type;
        this.accountName = accountName;
        this.options = options;
        this.remark = remark;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String tradeMoney = amount;

        try {
            dialog.dismiss();
            // The double round trip normalizes the number, so "12" becomes "12.0". If parsing
            // fails, or dismiss throws first, the raw amount is kept.
            tradeMoney = String.valueOf(Double.parseDouble(amount));
        } catch (Exception e) {
            //Nothing to do for now
        }

        // Any other from value starts no task, although the dialog is still dismissed.
        if (activity.from == 0) {
            // The arguments go in this order: timestamp, type, account name, chosen option,
            // amount, remark, extra.
            activity.new CreateAlipayOrderTask().execute(new String[]{timestamp + "", type
                    + "", accountName, options[which], tradeMoney, remark,
                    extra});
        } else if (activity.from == 1) {
            activity.new CreateWxOrderTask().execute(new String[]{
                    timestamp + "", type + "", accountName,
                    options[which], tradeMoney, remark, extra});
        }
    }
}
