/*
 * Receives the loaded open-account info, clears the owner's infoSubscription to mark that no
 * request is pending, hides loading, and passes the info to OpenAccountUi.showInfo.
 */
package com.torrizo.app.fortune.openaccount.ui;

import com.torrizo.app.fortune.openaccount.model.OpenAccountInfo;

import rx.functions.Action1;

class OpenAccountInfoAction implements Action1<OpenAccountInfo> {
    final OpenAccountUi owner;

    OpenAccountInfoAction(OpenAccountUi owner) {
        this.owner = owner;
    }

    @Override public void call(OpenAccountInfo t) {
        handleInfo(t);
    }

    public void handleInfo(OpenAccountInfo info) {
        owner.infoSubscription = null;
        owner.dismissLoading();

        OpenAccountUi.showInfo(owner, info);
    }
}
