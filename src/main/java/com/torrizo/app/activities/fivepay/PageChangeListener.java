/*
 * Keeps the step indicator in line with the pager: pager indexes start at 0 and steps at 1, so
 * index 1 shows step 2 of 3. The scroll callbacks do nothing.
 */
package com.torrizo.app.activities.fivepay;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final FivePayCreditActivity activity;

    PageChangeListener(FivePayCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        Log.d("FivePayCreditActivity", "index " + index);
        if (activity.stepView != null) {
            activity.stepView.setStep(3, index + 1, false);
        }
    }

}
