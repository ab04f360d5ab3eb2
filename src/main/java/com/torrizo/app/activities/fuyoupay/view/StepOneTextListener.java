/*
 * Receives a scanned card number for step one, writes it into the card field with the cursor at
 * its end and stores it as the tag, where the real number is kept. Empty input or a missing field
 * is ignored.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.text.TextUtils;

import com.torrizo.app.common.ui.InputHelper;

class StepOneTextListener implements InputHelper.CardScanListener {
	final FuyouStepOneView view;
	StepOneTextListener(FuyouStepOneView view){
		this.view = view;
	}
	
	@Override
	public void onCardNumberScanned(String numberText) {
		if (!TextUtils.isEmpty(numberText) && view.cardNumEdit != null) {
			view.cardNumEdit.setText(numberText);
			view.cardNumEdit.setSelection(numberText.length());
			view.cardNumEdit.setTag(numberText);
		}
	}
}
