/*
 * Runs on every global layout pass and calls centerUnder for each of the three pairs of step
 * number and notice text views, so the alignment is redone whenever the layout changes.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.ViewTreeObserver;

class StepNoticeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StepNoticeView view;
    StepNoticeLayoutListener(StepNoticeView view) {
        this.view = view;
    }
    @Override public void onGlobalLayout() {
        view.centerUnder(view.numberOneText, view.stepOneNoticeText);
        view.centerUnder(view.numberTwoText, view.stepTwoNoticeText);
        view.centerUnder(view.numberThreeText, view.stepThreeNoticeText);
    }
}
