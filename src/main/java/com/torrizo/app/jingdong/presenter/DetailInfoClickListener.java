package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @see JingDongDetailInfoFragment
 */
class DetailInfoClickListener implements View.OnClickListener {


    /**
     * Delegates the tap to the fragment to open its "more" screen.
     */
    final JingDongDetailInfoFragment fragment;


    DetailInfoClickListener(final JingDongDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.openMoreActivity();
    }


}
