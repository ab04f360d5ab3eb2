package com.torrizo.app.activities.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * The floating tip has slid in: it stays visible and then fades out.
 */
class FloatTextShowListener implements Animation.AnimationListener {
	final BillMainFragment fragment;

	FloatTextShowListener(BillMainFragment fragment) {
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
			fragment.floatText.setVisibility(View.VISIBLE);
			fragment.fadeOutFloatText();
		}
	}
}
