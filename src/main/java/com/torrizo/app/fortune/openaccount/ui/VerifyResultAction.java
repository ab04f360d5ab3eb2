/*
 * Main-thread receiver for the verification result; it keeps the raw name and ID so that the
 * fragment can cache them unencrypted on success.
 */
package com.torrizo.app.fortune.openaccount.ui;

import com.torrizo.app.fortune.openaccount.model.OpenAccountVerifyResult;

import rx.functions.Action1;

class VerifyResultAction implements Action1<OpenAccountVerifyResult> {
    final VerifyIdentityFragment fragment;
    final String realName;
    final String identity;

    VerifyResultAction(VerifyIdentityFragment fragment, String realName, String identity) {
        this.fragment = fragment;
        this.realName = realName;
        this.identity = identity;
    }

    @Override public void call(OpenAccountVerifyResult t) {
        handleResult(t);
    }
    public void handleResult(OpenAccountVerifyResult data) {
        // Clearing verifySubscription first lets the next tap start a new request, and the
        // progress dialog is hidden before any toast or dialog appears.
        fragment.verifySubscription = null;
        fragment.dismissProgressDialog();
        fragment.handleVerifyResult(data, realName, identity);
    }

}
