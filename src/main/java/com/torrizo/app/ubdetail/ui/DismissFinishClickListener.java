/*
 * Click handler for a DoubleButtonDialog button. After handing the click to the event trace hook,
 * it dismisses the dialog and then finishes the activity hosting the given
 * BankCardImageDetailFragment.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DismissFinishClickListener implements View.OnClickListener {
    final BankCardImageDetailFragment fragment;
    final DoubleButtonDialog dialog;

    DismissFinishClickListener(BankCardImageDetailFragment fragment, DoubleButtonDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
