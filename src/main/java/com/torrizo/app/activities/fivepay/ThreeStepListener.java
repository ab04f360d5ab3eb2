/*
 * Handles the result page's buttons. A completed flow closes the activity on success or opens the
 * service dialog on failure. Otherwise page one is shown again with savedAmount, which a failure
 * resets, so a failed 12.5 sends 0.0.
 */
package com.torrizo.app.activities.fivepay;

import com.torrizo.app.activities.fivepay.view.FivePayThreeView;

class ThreeStepListener implements FivePayThreeView.ButtonClickListener {

	final FivePayCreditActivity activity;

	ThreeStepListener(FivePayCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, boolean completed) {
		if (completed) {
			if (success) {
				activity.finish();
			} else {
				activity.showServiceDialog();
			}
		} else {
			activity.savedAmount = success ? activity.savedAmount : 0.0;
        	activity.oneView.onRepaymentDone(success, activity.savedAmount);
            activity.stepView.setStep(3, 0, false);
			activity.viewPager.setCurrentItem(0, true);
		}
	}
}
