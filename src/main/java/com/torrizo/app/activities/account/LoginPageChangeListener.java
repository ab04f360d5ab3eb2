/*
 * Reacts to the login pager. Selecting page 1 records a page view, selecting any other page hides
 * the keyboard, and scrolling fades the overlay view.
 */
package com.torrizo.app.activities.account;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;

/*package*/ class LoginPageChangeListener implements ViewPager.OnPageChangeListener {

    final LoginActivity activity;

    /*package*/ LoginPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if(position == 1) {
            AnalyticsUtil.trackPageWithUmeng(activity, EventCodes.codeB003);
        } else {
            CommonMethod.hideKeyboard(activity, activity.getCurrentFocus());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("LoginActivity", "" + position + "," + positionOffset + "," + positionOffsetPixels);
        // Alpha falls from 255 toward 0 as the offset goes from 0 toward 1; at offset 0.5 it is
        // 255 - 127 = 128.
        activity.overlayView.setAlpha(255 - (int)(255 * positionOffset));

        // Once the pager settles on page 1 the offset is 0, which the formula turns into 255, so
        // the overlay is forced to 0 there.
        if(position == 1 && positionOffsetPixels == 0) {
            activity.overlayView.setAlpha(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
