/*
 * Reports each click on a VerifyTextButton to the NetworkBench tracer, then forwards it to the
 * button's own listener only while no countdown runs, so taps during the wait do nothing.
 */
package com.torrizo.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class VerifyButtonClickListener implements View.OnClickListener {

    final VerifyTextButton button;

    VerifyButtonClickListener(VerifyTextButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (button.clickListener != null && !button.counting) {
            button.clickListener.onVerifyClick(v);
        }
    }
}
