/*
 * Passes every finished edit of the bank search box to ChooseBankActivity's adapter filter, which
 * narrows the bank list asynchronously; the other two callbacks do nothing.
 */
package com.torrizo.app.activities.handinput;

import android.text.Editable;
import android.text.TextWatcher;

class BankSearchWatcher implements TextWatcher {

	final ChooseBankActivity activity;
	
	BankSearchWatcher(ChooseBankActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.activity.bankAdapter.getFilter().filter(s);
	}

}
