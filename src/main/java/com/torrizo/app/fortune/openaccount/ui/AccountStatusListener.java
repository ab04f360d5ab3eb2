/*
 * Receives the account-status result from FortuneStatusTask, hides the owner's loading indicator
 * first, and then passes the result to OpenAccountUi.showAccountStatus for display.
 */
package com.torrizo.app.fortune.openaccount.ui;

import com.torrizo.app.fortune.homepage.model.AccountStatusResponse;
import com.torrizo.app.fortune.homepage.presenter.FortuneStatusTask;

class AccountStatusListener implements FortuneStatusTask.Listener{
    final OpenAccountUi owner;
    AccountStatusListener(OpenAccountUi owner) {
        this.owner = owner;
    }
    @Override public void onStatusLoaded(AccountStatusResponse result) {
        owner.dismissLoading();

        OpenAccountUi.showAccountStatus(owner, result);
    }
}
