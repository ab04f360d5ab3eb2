/*
 * Connects the auth-code edit dialog to CardBaseFragment. An entered code goes to
 * submitVerifyCode, and the dialog's next-step action starts the fragment's sign flow.
 */
package com.torrizo.app.cardmanager.ui;

import com.torrizo.app.widget.dialog.CardPackageManagerAuthCodeEditDialog;

class CardAuthCodeDialogListener implements CardPackageManagerAuthCodeEditDialog.OnAuthCodeListener {
    final CardBaseFragment fragment;

    @Override
    public void onAuthCodeEntered(String code) {
        fragment.submitVerifyCode(code);
    }

    @Override
    public void onNextStep() {
        fragment.startSignFlow();
    }

    CardAuthCodeDialogListener(CardBaseFragment cardbasefragment) {
        super();
        this.fragment = cardbasefragment;
    }
}
