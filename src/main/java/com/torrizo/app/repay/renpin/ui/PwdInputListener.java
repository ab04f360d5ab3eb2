/*
 * Passes the password entered in PwdDialog to the fragment. The loading state is shown first, then
 * the card check starts with that password.
 */
package com.torrizo.app.repay.renpin.ui;

import com.torrizo.app.common.ui.PwdDialog;

/**
 * 支付密码输入，点击后
 */
class PwdInputListener implements PwdDialog.PwdInputListener {

    final RenPinRePayFragment fragment;

    PwdInputListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPasswordEntered(String pwd) {
        fragment.showLoading();
        fragment.startCardCheck(pwd);
    }
}
