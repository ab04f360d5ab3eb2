/*
 * Back-button handler for RepayEntryActivity that closes the soft keyboard before navigating back.
 */
package com.torrizo.app.repay.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RepayEntryBackClickListener implements View.OnClickListener {

    final RepayEntryActivity activity;

    RepayEntryBackClickListener(RepayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // hideSoftInputFromWindow returns true only when it actually hid the keyboard. With the
        // keyboard open, one tap just hides it and a second tap reaches onBackPressed.
        if (!((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)) {
            activity.onBackPressed();
        }
    }

}
