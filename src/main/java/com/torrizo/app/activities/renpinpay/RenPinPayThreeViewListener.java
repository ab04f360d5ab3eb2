/*
 * Holds a reference to the credit-pay activity for the third step's content-click listener; no
 * callback methods are declared here.
 */
package com.torrizo.app.activities.renpinpay;

import com.torrizo.app.activities.renpinpay.view.RenPinPayThreeView;

class RenPinPayThreeViewListener implements RenPinPayThreeView.OnContentClickListener
	{
		RenPinPayThreeViewListener(RenPinPayCreditActivity paramRenPinPayCreditActivity)
		{
			this.activity = paramRenPinPayCreditActivity;
		}

		final RenPinPayCreditActivity activity;
	}
