/*
 * When step two reports a verification error, the auto-jump is reset and the flow goes back to the
 * first page with the step indicator set to 0.
 */
package com.torrizo.app.activities.fuyoupay;

import com.torrizo.app.activities.fuyoupay.view.FuyouStepTwoView;

class FuyouStepTwoBackListener implements FuyouStepTwoView.OnVerifyErrorListener {

    final FuyouPayActivity activity;

    FuyouStepTwoBackListener(FuyouPayActivity activity) {

	this.activity = activity;
    }

    @Override
    public void onVerifyError() {

	activity.resetAutoJump();
	activity.stepView.setStep(3, 0, false);
	activity.viewPager.setCurrentItem(0, true);
    }
}
