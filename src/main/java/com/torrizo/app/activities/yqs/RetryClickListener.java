/*
 * Allows only one background fetch at a time. The first click sets the fragment's fetching flag
 * and starts a FetchThread, and further clicks are ignored until the next LoadTask clears the
 * flag.
 */
package com.torrizo.app.activities.yqs;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {

    final MoneyTreeFragment fragment;

    RetryClickListener(MoneyTreeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!fragment.fetching) {
            fragment.fetching = true;
            MoneyTreeFragment.FetchThread thread = fragment.new FetchThread();
            thread.start();
        }
    }
}
