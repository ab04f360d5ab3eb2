/*
 * On click, logs the event with the tracing agent and opens the fragment's RpSafe web page; unlike
 * its sibling listeners, it reports no fund click.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
    CloseClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

NBSEventTrace.onClickEvent(view);
        this.fragment.openRpSafeWeb();
    }

    final FortuneHomePageFragment fragment;
}
