/*
 * Runnable carrying a FloatResponse from RepayFetchThread that shows the red money amount on step
 * one. It stores the amount, shows it with a minus sign and sets the text's tag. It computes
 * payableAmount as repayAmount less that amount, hides the red money row when the amount is 0 and
 * writes the payable total. When autoJump is set and a nextStepListener exists, it then calls
 * submitPayment.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.data.model.http.FloatResponse;
import com.torrizo.app.util.CommonMethod;

class RefreshRedMoneyTask implements Runnable{
	
	final FuyouStepOneView.RepayFetchThread owner;
	final FloatResponse response;
	
	RefreshRedMoneyTask(FuyouStepOneView.RepayFetchThread owner, FloatResponse response){
		this.owner = owner;
		this.response = response;
	}
	
	@Override
	public void run() {
		// A null response or context skips the display update but not the auto jump below.
		if (response != null && owner.view.context != null) {
			owner.view.redMoneyAmount = response.getValue();
			// The tag defaults to "0" and holds the amount as text only when it is positive.
			owner.view.redMoneyAmountText.setTag("0");
			if (owner.view.redMoneyAmount > 0) {
				owner.view.redMoneyAmountText.setText("￥-" + CommonMethod.moneyFormat.format(owner.view.redMoneyAmount));
				owner.view.redMoneyAmountText.setTag(owner.view.redMoneyAmount + "");
				owner.view.redMoneyAmountText.setOnClickListener(owner.view);
			} else if (owner.view.redMoneyAmount == 0) {
				owner.view.redMoneyAmountText.setText("￥-" + CommonMethod.moneyFormat.format(owner.view.redMoneyAmount));
			}
			owner.view.redMoneyAmountText.setOnClickListener(owner.view);
			// Example: repayAmount 1000 with a red money amount of 20 gives payableAmount 980;
			// with 0 it stays 1000 and the row is hidden.
			owner.view.payableAmount = owner.view.repayAmount;
			owner.view.findViewById(R.id.LinearLayout_Red_Money_New).setVisibility(View.VISIBLE);
			if (owner.view.redMoneyAmount != 0) {
				owner.view.payableAmount = owner.view.repayAmount - owner.view.redMoneyAmount;
			} else if (owner.view.redMoneyAmount == 0) {
				owner.view.findViewById(R.id.LinearLayout_Red_Money_New).setVisibility(View.GONE);
			}
			
			// An amount above 50000, or one that is 0 or less, shows 0.00 instead of the payable
			// figure.
			if (owner.view.repayAmount > 50000 || owner.view.repayAmount <= 0) {
				owner.view.amountText.setText("￥" + "0.00");
				
			} else {
				owner.view.amountText.setText("￥" + owner.view.amountFormat.format(owner.view.payableAmount));
			}
		}
		
		// Runs even when the response or context was null.
		if (owner.view.autoJump && owner.view.nextStepListener != null) {
			if (owner.view.parentCallback != null) {
				owner.view.parentCallback.onNextStep();
			}
			owner.view.submitPayment();
		}
	}
}
