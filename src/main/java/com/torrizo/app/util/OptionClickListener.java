/*
 * Click handler that records the tap with NBSEventTrace and then asks the RepayPathHelper behind
 * its parent listener to start the onPayClick flow.
 */
package com.torrizo.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OptionClickListener implements View.OnClickListener {

    final PayOptionListener parent;

    OptionClickListener(PayOptionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        NBSEventTrace.onClickEvent(v);
        parent.host.onPayClick();

    }

}
