/*
 * Back arrow handler for the password step: it records the click and asks the host activity to
 * handle back, and skips that when the fragment is no longer attached.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SetPasswordBackListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    SetPasswordBackListener(SetPasswordFragment fragment) {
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
