/*
 * Holds the activity for the page-three content click callback that initPages registers on the
 * result view.
 */
package com.torrizo.app.activities.fivepay;

import com.torrizo.app.activities.fivepay.view.FivePayThreeView;

class ContentClickHandler implements FivePayThreeView.ContentClickListener {

	final FivePayCreditActivity activity;
	
	ContentClickHandler(FivePayCreditActivity activity) {
		this.activity = activity;
	}
}
