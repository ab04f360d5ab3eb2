/*
 * Keeps the unsettled-profit view disabled while the answer animation plays, so it cannot be
 * restarted halfway. When the animation ends, the listener hides the answer image again. It reads
 * the fragment's package-private views directly.
 */
package com.torrizo.app.fortune.contract.ui;

import android.view.View;
import android.view.animation.Animation;

class RPBContractListAnimationListener implements Animation.AnimationListener {

    final RPBContractListFragment rpbContractListFragment;

    RPBContractListAnimationListener(RPBContractListFragment rpbContractListFragment) {
        this.rpbContractListFragment = rpbContractListFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        // Disabling the view blocks RPBContractListAnswerClickListener from starting the animation
        // a second time while it is running.
        rpbContractListFragment.fortuneRenpinbaoContractUnsettledProfitTextView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image is made visible only when the animation starts, and is hidden again here once
        // the 3500 ms run ends.
        rpbContractListFragment.answerImageView.setVisibility(View.GONE);
        rpbContractListFragment.fortuneRenpinbaoContractUnsettledProfitTextView.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
