/*
 * Click handler that opens the about screen over the owning activity, then closes that activity's
 * popup.
 */
package com.torrizo.app.activities.alipay;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AlipayAboutListener implements View.OnClickListener {
    final AlipayActivity activity;

    AlipayAboutListener(AlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.setClass(activity, AlipayAboutActivity.class);
        activity.startActivity(intent);
        // Dismissing here keeps the popup from still being open when the user returns from the
        // about screen.
        activity.dismissPopup();
    }
}
