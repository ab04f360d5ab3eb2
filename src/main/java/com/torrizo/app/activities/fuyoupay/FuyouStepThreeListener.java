/*
 * Handles the step three button. When a payment was made, success closes the flow and failure
 * opens the service dialog; when none was made, the flow goes back to step one with the tip shown
 * and the banner hidden.
 */
package com.torrizo.app.activities.fuyoupay;

import android.view.View;

import com.torrizo.app.activities.fuyoupay.view.FuyouStepThreeView;

/**
 * 金额是否成功，是否支付
 *
 */
class FuyouStepThreeListener implements FuyouStepThreeView.ClickButtonListener {

    final FuyouPayActivity activity;

    FuyouStepThreeListener(FuyouPayActivity activity) {

	this.activity = activity;
    }

    @Override
    public void onButtonClick(boolean isSuccess, boolean hasPaid) {

	//已支付
	if(hasPaid){
	    if(isSuccess){
	        activity.finish();
	    }else{
		//支付失败弹出电话框
	        activity.showServiceDialog();
	    }
	}else{
	    // On failure the carried amount is zeroed, so step one receives 0; on success the earlier
	    // amount is passed back unchanged.
	    activity.interestAmount = isSuccess ? activity.interestAmount : 0;
	    activity.stepOneView.applyPartialPayment(isSuccess, activity.interestAmount);
	    activity.stepView.setStep(3, 0, false);
	    activity.viewPager.setCurrentItem(0, true);
	    activity.tipView.setVisibility(View.VISIBLE);
	    activity.bannerView.setVisibility(View.GONE);
	}
    }
}
