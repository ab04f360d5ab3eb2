package com.torrizo.app.activities.detail;

import android.view.ViewTreeObserver;

/**
 * Waits for the card header's first layout: its height is the offset of the pages' lists, so the
 * pager is set up once it is known.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CardDetailActivity activity;

	GlobalLayoutListener(CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		activity.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.headerHeight = activity.headerView.getHeight();
		activity.setupViewPager();
	}
}
