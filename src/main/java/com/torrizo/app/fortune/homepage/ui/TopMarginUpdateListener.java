/*
 * On each animation frame, sets the top margin of the fragment's arrowAndButtonLayout to the
 * animator's current value, which must be an Integer for the cast to succeed.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.ViewGroup;

import com.torrizo.app.util.LogUtil;

class TopMarginUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

	TopMarginUpdateListener(FortuneHomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator valueAnimator) {
		if (this.fragment.hideOrShowButton != null) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.fragment.arrowAndButtonLayout
					.getLayoutParams();
			lp.topMargin = ((Integer) valueAnimator.getAnimatedValue()).intValue();
			LogUtil.logDebug(FortuneHomePageFragment.TAG, "lp.topMargin=" + lp.topMargin);
			// Setting the params again is what makes the new margin take effect, since changing
			// the field alone does not request a layout.
			this.fragment.arrowAndButtonLayout.setLayoutParams(lp);
		}
	}

	final FortuneHomePageFragment fragment;
}
