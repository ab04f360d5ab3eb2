/*
 * Toggles the fragment's money layout on click. Clicks are ignored while moneyAnimator exists and
 * is running; ButtonAnimatorListener clears that field when the animation ends.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpandClickListener implements View.OnClickListener {
    ExpandClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

NBSEventTrace.onClickEvent(view);
        if (this.fragment.moneyAnimator == null || !this.fragment.moneyAnimator.isRunning()) {
            this.fragment.toggleMoneyLayout();
        }
    }

    final FortuneHomePageFragment fragment;
}
