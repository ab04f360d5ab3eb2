/*
 * Second button on the success screen: unlike the first button, it clears the back stack before
 * tracking the click and opening the page from getSecondTarget.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SuccessSecondButtonListener implements View.OnClickListener {
    final OpenAccountSuccessFragment fragment;

    SuccessSecondButtonListener(OpenAccountSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.clearBackStack();
        fragment.trackSuccessClick();
        fragment.openPage(fragment.getSecondTarget());
    }
}
