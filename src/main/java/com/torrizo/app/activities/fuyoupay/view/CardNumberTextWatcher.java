/*
 * Watches the step-one card number field. It records the text length before each edit. After the
 * edit, if the shown text is masked with stars, it reads the real number from the field's tag. A
 * masked field whose length changes once ready is set is cleared through ClearTextTask. A number
 * of acceptable length that ends with the bill's card number starts a RequestThread whose result
 * goes to the view's creditCardCallback.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torrizo.app.activities.fuyoupay.task.RequestThread;
import com.torrizo.app.cardmanager.model.Card;

class CardNumberTextWatcher implements TextWatcher{
	
	/**
	 * Length seen before the latest edit; empty text leaves the old value, so it is 0 only until
	 * the field first holds text.
	 */
	private int lastLength;
	final FuyouStepOneView view;
			
	CardNumberTextWatcher(FuyouStepOneView view) {
		this.view = view;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every change marks the card verified again, before afterTextChanged runs.
		view.cardVerified = true;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		String cardNum = s.toString();
		if (!TextUtils.isEmpty(cardNum)) {
			this.lastLength = cardNum.length();
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		String cardNum = s.toString();
		if (!TextUtils.isEmpty(cardNum)) {
		// masked text: the real number is kept in the tag
		if (cardNum.contains("*")) {
			// A length change on starred text means the user edited the mask, so the field is
			// cleared; ready is false right after a saved card is filled in, which lets that
			// programmatic setText through.
			if (lastLength != 0 && lastLength != cardNum.length() && view.ready) {
			// Posted instead of run here, so the text is not changed from inside afterTextChanged.
			view.handler.post(new ClearTextTask(this));
		}
			view.ready = true;
			cardNum = (String)view.cardNumEdit.getTag();
		}
		if (!TextUtils.isEmpty(cardNum)) {
			cardNum = cardNum.replaceAll(" ", "");
			cardNum = cardNum.trim();
		}
		// Both length bounds are exclusive.
		if (cardNum.length() > Card.minCardNumLength 
		&& cardNum.length() < Card.maxFieldLength) {
			view.cardVerified = true;
				// Example: typed 6222 0000 1234 5678 becomes 6222000012345678 and is checked only
				// if it ends with the bill's card number, such as 5678.
				if (cardNum.endsWith(view.bill.getCardNo())) {
					RequestThread thread = new RequestThread(cardNum);
					thread.setListener(view.creditCardCallback);
					thread.start();
				}
			}
		}
	}
}
