/*
 * Handles the buttons of the third payment step on RenPinPayCreditActivity. On the final step,
 * success closes the activity and failure opens customer service; otherwise the activity is
 * rewound to its first page.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.torrizo.app.activities.renpinpay.view.RenPinPayThreeView;

class RenPinPayThreeListener implements RenPinPayThreeView.OnButtonClickListener {
    final RenPinPayCreditActivity activity;

    RenPinPayThreeListener(RenPinPayCreditActivity renpinpaycreditactivity) {
        activity = renpinpaycreditactivity;
    }

    @Override
    public void onButtonClick(boolean isSuccess, boolean isStepThree) {
        if (isStepThree) {
            if (isSuccess) {
                activity.finish();
            } else {
                activity.showCustomerService();
            }
        } else {
            // back to the first step, keeping the amount only after a success
            activity.amount = isSuccess ? activity.amount : 0.0D;
            activity.oneView.applyPayment(isSuccess, activity.amount);
            activity.stepView.setStep(3, 0, false);
            activity.viewPager.setCurrentItem(0, true);
            activity.resetPayView();
            activity.bannerView.setVisibility(View.GONE);
        }
    }
}
