/*
 * Records the click with the NBSEventTrace tracer, then asks the more fragment it was built with
 * to close.
 */
package com.torrizo.app.huabei.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the more page on every click.
 */
class MoreCloseClickListener implements View.OnClickListener {
    final HuaBeiMoreFragment fragment;

    MoreCloseClickListener(HuaBeiMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.close();
    }
}
