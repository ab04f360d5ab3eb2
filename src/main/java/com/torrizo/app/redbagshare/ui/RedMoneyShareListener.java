package com.torrizo.app.redbagshare.ui;

import com.torrizo.app.activities.renpinpay.ShareRedMoneyDialog;

/**
 * Lets the fragment react to the red-money share dialog: confirm goes on to the WeChat targets.
 */
class RedMoneyShareListener implements ShareRedMoneyDialog.ShareActionListener {

    final RedBagShareFragment fragment;

    RedMoneyShareListener(RedBagShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.showWeiXinShareDialog();
    }

    @Override
    public void onCancel() {
        // The fragment is told of the cancel first, then its share state is set to 1.
        fragment.onShareDialogCanceled();
        fragment.updateShareState(1);
    }
}
