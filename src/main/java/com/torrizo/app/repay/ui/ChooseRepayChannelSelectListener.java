/*
 * Action listener for a RepaymentPromptDialog that opens the URL for the channel it was built with
 * and then closes the fragment's activity.
 */
package com.torrizo.app.repay.ui;

import android.view.View;

import com.torrizo.app.activities.fivepay.view.RepaymentPromptDialog;

class ChooseRepayChannelSelectListener implements RepaymentPromptDialog.OnActionListener {

    final ChooseRepayChannelFragment fragment;
    /**
     * The channel string is fixed at construction and handed unchanged to openUrl.
     */
    final String channel;

    ChooseRepayChannelSelectListener(ChooseRepayChannelFragment fragment, String channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public void onAction(View v) {
        fragment.openUrl(channel);
        fragment.finishActivity();
    }
}
