/*
 * Click handler shared by all banner views. It records the click with the NBS event trace, then
 * passes the view to the adapter's weakly held callback, if one was set and has not been
 * collected.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (adapter.listenerRef != null) {
            BannerPagerAdapter.OnBannerClickListener listener =
                    adapter.listenerRef.get();
            if (listener != null) {
                listener.onBannerClick(v);
            }
        }
    }
}
