/*
 * Forwards a click on the custom check box wrapper to its inner check box, where performClick
 * toggles it and fires its own listeners.
 */
package com.torrizo.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CusCheckBoxClickListener implements View.OnClickListener {
    final CusCheckBox box;

    CusCheckBoxClickListener(CusCheckBox instance) {
        this.box = instance;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        box.checkBox.performClick();
    }
}
