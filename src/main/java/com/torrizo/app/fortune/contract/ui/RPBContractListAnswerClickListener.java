/*
 * Starts the answer animation when the unsettled-profit view is tapped. It makes the answer image
 * visible and then runs the fragment's prebuilt answerAnimation on it.
 */
package com.torrizo.app.fortune.contract.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RPBContractListAnswerClickListener implements View.OnClickListener {

    final RPBContractListFragment rpbContractListFragment;

    RPBContractListAnswerClickListener(RPBContractListFragment rpbContractListFragment) {

        this.rpbContractListFragment = rpbContractListFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Visibility has to be set before startAnimation; otherwise a GONE view would not be seen
        // animating.
        rpbContractListFragment.answerImageView.setVisibility(View.VISIBLE);
        rpbContractListFragment.answerImageView.startAnimation(rpbContractListFragment.answerAnimation);
    }
}
