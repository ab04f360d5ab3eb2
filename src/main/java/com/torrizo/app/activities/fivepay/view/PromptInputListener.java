/*
 * Receives the text typed into the password prompt of the second pay step and forwards it to the
 * view's twoStepListener.
 */
package com.torrizo.app.activities.fivepay.view;

import com.torrizo.app.widget.dialog.MoreCharEditDialog;

class PromptInputListener implements MoreCharEditDialog.OnInputListener {
    final FivePayTwoView view;

    PromptInputListener(FivePayTwoView view) {
        this.view = view;
    }

    @Override
    public void onInput(String text) {
        // The dialog is closed and its reference dropped before forwarding, so a listener that
        // opens a new prompt does not find the old one.
        if (view.passwordDialog != null) {
            view.passwordDialog.dismiss();
            view.passwordDialog = null;
        }

        // With no listener set, the entered text is discarded.
        if (view.twoStepListener != null) {
            view.twoStepListener.onPasswordEntered(text);
        }
    }
}
