/*
 * Click handler that records the click with NBSEventTrace and closes the credit-pay activity's
 * message dialog when it exists and is showing; otherwise the click does nothing further.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogListener implements View.OnClickListener
	{
		DismissDialogListener(RenPinPayCreditActivity paramRenPinPayCreditActivity)
		{
			this.activity = paramRenPinPayCreditActivity;
		}

		@Override
		public void onClick(View view)
		{
			NBSEventTrace.onClickEvent(view);
			if ((this.activity.messageDialog != null) && (this.activity.messageDialog.isShowing()))
				this.activity.messageDialog.dismiss();
		}
		final RenPinPayCreditActivity activity;

	}
