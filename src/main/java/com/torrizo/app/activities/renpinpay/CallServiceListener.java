/*
 * Click handler for the credit-pay screen that closes the activity's message dialog if it is
 * showing, then dials a fixed service number through CommonMethod.dialPhone using the application
 * context.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.CommonMethod;

class CallServiceListener implements View.OnClickListener
	{
		CallServiceListener(RenPinPayCreditActivity paramRenPinPayCreditActivity)
		{
			this.activity = paramRenPinPayCreditActivity;
		}

		@Override
		public void onClick(View view)
		{
			NBSEventTrace.onClickEvent(view);
			// The dialog is dismissed only when it exists and is visible, so a click with no
			// dialog still places the call.
			if ((this.activity.messageDialog != null) && (this.activity.messageDialog.isShowing()))
				this.activity.messageDialog.dismiss();
			CommonMethod.dialPhone(this.activity
					.getApplicationContext(), "055512345678");
		}
		final RenPinPayCreditActivity activity;
	}
