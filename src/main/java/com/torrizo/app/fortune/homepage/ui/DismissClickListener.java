/*
 * On click, sets the fragment's newsHidden flag and hides newLayout with GONE, so the news strip
 * no longer takes space in the layout.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener {
    DismissClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

NBSEventTrace.onClickEvent(view);
        this.fragment.newsHidden = true;
        this.fragment.newLayout.setVisibility(View.GONE);
    }

    final FortuneHomePageFragment fragment;
}
