/*
 * On click, dismisses the fragment's message dialog and then starts the sign flow. messageDialog
 * must be non-null when the click arrives, or the call throws.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CardBaseDismissClickListener implements android.view.View.OnClickListener {
    final CardBaseFragment fragment;

    CardBaseDismissClickListener(CardBaseFragment cardbasefragment) {
        this.fragment = cardbasefragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.messageDialog.dismiss();
        fragment.startSignFlow();
    }
}
