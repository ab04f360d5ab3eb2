/*
 * Back arrow handler for the identity step: it records the click and asks the host activity to run
 * its back handling, and does nothing if the fragment is no longer attached.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class IdentityBackListener implements View.OnClickListener {
    final VerifyIdentityFragment fragment;

    IdentityBackListener(VerifyIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (null != fragment.getActivity()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
