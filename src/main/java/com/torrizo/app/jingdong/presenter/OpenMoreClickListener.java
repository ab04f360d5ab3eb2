/*
 * Forwards a tap to the fragment's openMoreActivity after recording the click with NBSEventTrace;
 * the listener holds the fragment for as long as the listener itself lives.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @see JingDongDetailInfoFragment
 */
class OpenMoreClickListener implements View.OnClickListener {


    final JingDongDetailInfoFragment fragment;


    OpenMoreClickListener(final JingDongDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.openMoreActivity();
    }


}
