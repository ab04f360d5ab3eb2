/*
 * Closes the detail screen when its close control is tapped, after recording the click with
 * NBSEventTrace; finishIfAttached leaves the attached check to the fragment.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @see JingDongDetailInfoFragment
 */
class DetailCloseClickListener implements View.OnClickListener {


    final JingDongDetailInfoFragment fragment;


    DetailCloseClickListener(final JingDongDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        fragment.finishIfAttached();
    }

}
