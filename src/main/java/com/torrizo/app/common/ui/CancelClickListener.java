/*
 * Click handler for a SingleInputDialogFragment's cancel view: it reports the click to
 * NBSEventTrace and then dismisses the fragment it was built with.
 */
package com.torrizo.app.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final SingleInputDialogFragment fragment;

    CancelClickListener(SingleInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.dismiss();
    }
}
