/*
 * Click handler for Next: it reads the trimmed name and ID text, shows progress, starts
 * verification and records the page event.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IdentityNextListener implements View.OnClickListener {
    final VerifyIdentityFragment fragment;

    IdentityNextListener(VerifyIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String realName = fragment.nameInputEdit.getText().toString().trim();
        String identity = fragment.identityInputEdit.getText().toString().trim();

        fragment.showProgressDialog();
        // While a request is pending, startVerify returns the same subscription instead of
        // starting another request.
        fragment.verifySubscription = fragment.startVerify(realName, identity);
        VerifyIdentityFragment.trackPageEvent(fragment, fragment.getPageId());
    }
}
