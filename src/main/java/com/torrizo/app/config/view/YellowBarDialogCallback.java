/*
 * Forwards a dialog dismissal to the presenter, so the current item is marked as done and the next
 * one is shown.
 */
package com.torrizo.app.config.view;

import com.torrizo.app.config.view.YellowBarDialog.DialogDismissCallback;

class YellowBarDialogCallback implements DialogDismissCallback {

    final YellowBarPresenter presenter;

    YellowBarDialogCallback(YellowBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDialogDismissed() {
		presenter.dismissCurrentItem();
    }
}
