/*
 * Keeps the activity's step indicator in step with the pager. Each selected page is logged and
 * shown as the matching step out of three, and scroll callbacks are ignored.
 */
package com.torrizo.app.activities.renpinpay;

import android.support.v4.view.ViewPager;
import android.util.Log;

class RenPinPayPageChangeListener implements ViewPager.OnPageChangeListener
	{
		RenPinPayPageChangeListener(RenPinPayCreditActivity paramRenPinPayCreditActivity)
		{
			this.activity = paramRenPinPayCreditActivity;
		}

		@Override
		public void onPageScrollStateChanged(int paramInt)
		{
		}

		@Override
		public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
		{
		}

		@Override
		public void onPageSelected(int paramInt)
		{
			Log.d("RenPinPayCreditActivity", "index " + paramInt);
			// Pages are zero-based while steps start at 1, so page 0 shows step 1 of 3 and page 2
			// shows step 3.
			if (this.activity.stepView != null)
				this.activity.stepView.setStep(3, paramInt + 1, false);
		}
		final RenPinPayCreditActivity activity;
	}
