/*
 * Receives a scanned card number for step two, writes it into the debit card field with the cursor
 * at its end and stores the same number as the field's tag. Empty input or a missing field is
 * ignored.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.text.TextUtils;

import com.torrizo.app.common.ui.InputHelper;

class StepTwoTextListener implements InputHelper.CardScanListener {
	final FuyouStepTwoView view;
	
	StepTwoTextListener(FuyouStepTwoView view){
		this.view = view;
	}
	
	@Override
	public void onCardNumberScanned(String numberText) {
		if (!TextUtils.isEmpty(numberText) && view.debitCardEdit != null) {
			view.debitCardEdit.setText(numberText);
			view.debitCardEdit.setSelection(numberText.length());
			view.debitCardEdit.setTag(numberText);
		}
	}
}
