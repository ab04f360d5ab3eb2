/*
 * Location-input listener for the discount page's script bridge. It keeps the activity but ignores
 * each input.
 */
package com.torrizo.app.activities.discount;

import com.torrizo.app.listener.InputPairListener;

class OpenLocationCallback implements InputPairListener{

	final NewShopDiscountActivity activity;
	
	OpenLocationCallback(NewShopDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInput(String param, String value) {

	}
}
