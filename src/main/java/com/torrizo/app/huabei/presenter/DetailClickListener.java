/*
 * Records the click with the event tracer and then asks the detail fragment to finish the screen
 * that hosts it.
 */
package com.torrizo.app.huabei.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailClickListener implements View.OnClickListener {
    final HuaBeiDetailInfoFragment fragment;

    DetailClickListener(HuaBeiDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.finishHost();
    }
}
