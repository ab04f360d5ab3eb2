/*
 * First button on the success screen: it records the click, sends the success tracking event, and
 * then opens the page that getFirstTarget returns.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SuccessFirstButtonListener implements View.OnClickListener {
    final OpenAccountSuccessFragment fragment;

    SuccessFirstButtonListener(OpenAccountSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.trackSuccessClick();
        fragment.openPage(fragment.getFirstTarget());
    }
}
