/*
 * Keeps the step indicator in line with the pay flow's pager. Only page selection is handled, and
 * the two scroll callbacks are left empty.
 */
package com.torrizo.app.activities.fuyoupay;

import android.support.v4.view.ViewPager;
import android.util.Log;

class FuyouPagerListener implements ViewPager.OnPageChangeListener {

	final FuyouPayActivity activity;

	FuyouPagerListener(FuyouPayActivity activity) {

		this.activity = activity;
	}

	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageSelected(int position) {

		Log.d("FuyouDescActivity", "index " + position);
		if (activity.stepView != null) {
			// The indicator counts from one while pager positions count from zero, so selecting
			// page 0 marks step 1 of 3.
			activity.stepView.setStep(3, position + 1, false);
		}
	}
}
