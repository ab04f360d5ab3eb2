package com.torrizo.app.fortune.homepage.ui;

import android.view.ViewGroup;

import com.torrizo.app.util.LogUtil;

class TopMarginUpdateListener implements com.d.a.z.b_2 {

	TopMarginUpdateListener(FortuneHomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.d.a.z valueAnimator) {
		// Skips the update once the button is gone, so no layout change follows teardown.
		if (this.fragment.hideOrShowButton != null) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.fragment.arrowAndButtonLayout
					.getLayoutParams();
			// The animated value must be an Integer; it becomes the layout's top margin in pixels.
			lp.topMargin = ((Integer) valueAnimator.h()).intValue();
			LogUtil.logDebug(FortuneHomePageFragment.TAG, "lp.topMargin=" + lp.topMargin);
			this.fragment.arrowAndButtonLayout.setLayoutParams(lp);
		}
	}

	final FortuneHomePageFragment fragment;
}
