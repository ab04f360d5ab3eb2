/*
 * Handles submission on the first step of the credit-pay flow. It stores the password and amount
 * on the activity and rejects a non-positive amount with a message. When the activity's amount
 * check passes, it refreshes the balance.
 */
package com.torrizo.app.activities.renpinpay;

import com.torrizo.app.activities.renpinpay.view.RenPinPayOneView;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;

class RenPinPayOneViewListener implements RenPinPayOneView.OneStepClickListener
	{
		RenPinPayOneViewListener(RenPinPayCreditActivity paramRenPinPayCreditActivity)
		{
			this.activity = paramRenPinPayCreditActivity;
		}

		@Override
		public void onSubmit(String paramString, double paramDouble)
		{
			// Values are stored only when all three views exist; otherwise the handler skips
			// straight to tracking.
			if ((this.activity.twoView != null) && (this.activity.stepView != null) && (this.activity.viewPager != null))
			{
				this.activity.payPassword = paramString;
				this.activity.amount = paramDouble;
				// The values are stored on the activity before this check, so a rejected amount of
				// 0 still replaces the previous amount.
				if (paramDouble <= 0.0D)
				{
					CommonMethod.showMessage(this.activity, "实际应还必须大于0");
					return;
				}
				if (this.activity.checkRepayAmount(paramDouble))
					this.activity.refreshBalance();
			}
			// Reached when the views are missing or the amount is positive. The early return for a
			// non-positive amount skips this tracking.
			AnalyticsUtil.trackPageActionBoth(this.activity, EventCodes.RENPIN_PAY_PAGE,
					"BP154_1", null);
		}
		final RenPinPayCreditActivity activity;
	}
