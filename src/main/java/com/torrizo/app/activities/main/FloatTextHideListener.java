package com.torrizo.app.activities.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * The floating tip has faded out: it is hidden.
 */
class FloatTextHideListener implements Animation.AnimationListener {
	final BillMainFragment fragment;

	FloatTextHideListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (fragment.floatText != null) {
			fragment.floatText.setVisibility(View.GONE);
		}
	}
}
