package com.torrizo.app.activities.discount;

import com.torrizo.app.listener.SelectListener;

/**
 * Map-selection listener for the discount page's script bridge. It keeps the activity but ignores
 * each selection.
 */
class OpenMapCallback implements SelectListener{
	
	final NewShopDiscountActivity activity;
	
	OpenMapCallback(NewShopDiscountActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSelect(String value) {
		
	}


}
