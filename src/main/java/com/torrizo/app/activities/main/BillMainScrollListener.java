/*
 * Scroll listener that keeps the bill main fragment's go-to-top button in step with the list. It
 * reads and writes the fragment's listView, listMode, listAdapterActive and pendingUpdate fields;
 * onScroll does nothing.
 */
package com.torrizo.app.activities.main;

import android.view.View;
import android.widget.AbsListView;

import com.torrizo.app.util.LogUtil;

class BillMainScrollListener implements AbsListView.OnScrollListener {

	final BillMainFragment fragment;

	BillMainScrollListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}

	// 根据列表位置显示或隐藏回到顶部按钮
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		LogUtil.logDebug("BillMainFragment", "onScrollStateChanged");
		int firstVisiblePosition = fragment.listView.getFirstVisiblePosition();
		int lastVisiblePosition = fragment.listView.getLastVisiblePosition();
		if (fragment.listAdapterActive) {
			int monthThredhold;
			int dayThredhold;
			// Thresholds depend on the list mode: mode 1 uses 3 and 1, and any other mode uses 5
			// and 2.
			if (fragment.listMode == 1) {
				monthThredhold = 3;
				dayThredhold = 1;
			} else {
				monthThredhold = 5;
				dayThredhold = 2;
			}
			// pendingUpdate records that the button is shown, so visibility changes only on
			// transitions. Example in mode 1: first 2 and last 6 shows the button, first 1 hides
			// it, and positions in between leave it as it is.
			if (lastVisiblePosition > monthThredhold && firstVisiblePosition > dayThredhold) {
				if (!fragment.pendingUpdate) {
					fragment.goToTopButton.setVisibility(View.VISIBLE);
					fragment.pendingUpdate = true;
				}
			} else if (firstVisiblePosition <= dayThredhold) {
				if (fragment.pendingUpdate) {
					fragment.goToTopButton.setVisibility(View.GONE);
					fragment.pendingUpdate = false;
				}
			}
		} else {
			// While the list adapter is inactive, the button is hidden whenever a scroll state
			// change arrives.
			if (fragment.goToTopButton.getVisibility() == View.VISIBLE) {
				fragment.goToTopButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
