/*
 * Touch handler for PaidPartFragment. On each finger-down, it hides the content and makes the
 * amount field focusable and focused; other actions do nothing.
 */
package com.torrizo.app.repay.ui;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PaidPartTouchListener implements View.OnTouchListener {
    final PaidPartFragment fragment;

    PaidPartTouchListener(PaidPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.hideContent();
                fragment.inputPaidAmountEdit.setFocusable(true);
                fragment.inputPaidAmountEdit.setFocusableInTouchMode(true);
                fragment.inputPaidAmountEdit.requestFocus();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the touched view's own handling still
        // runs after this one.
        return false;
    }
}
