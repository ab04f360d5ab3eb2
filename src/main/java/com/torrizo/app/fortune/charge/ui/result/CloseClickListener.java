/*
 * Finishes the screen that hosts the clicked view when the OK button on the charge result row is
 * tapped.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener{

    final ChargeSuccessAdapter adapter;

    CloseClickListener(ChargeSuccessAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Context context = view.getContext();
        // Only an Activity can be finished here. A null or any other kind of context ends the
        // click with nothing done.
        if (null == context || !(context instanceof Activity)) return;
        ((Activity)context).finish();
    }
}
