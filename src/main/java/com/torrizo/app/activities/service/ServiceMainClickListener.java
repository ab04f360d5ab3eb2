/*
 * Click handler that reports the click to NBSEventTrace and starts one BackgroundSyncThread of the
 * fragment. It sets the fragment's loading flag first, so clicks made while the flag is still set
 * start nothing.
 */
package com.torrizo.app.activities.service;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ServiceMainClickListener implements View.OnClickListener {
    
    final ServiceMainFragment fragment;
    
    ServiceMainClickListener(ServiceMainFragment frg) {
        this.fragment = frg;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.new BackgroundSyncThread().start();
        }
    }

}
