package com.torrizo.app.huabei.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Asks the more fragment to reload its data on every click.
 */
class RefreshClickListener implements View.OnClickListener {
    final HuaBeiMoreFragment fragment;

    RefreshClickListener(HuaBeiMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.refresh();
    }
}
