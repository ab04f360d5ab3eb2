/*
 * Base for pages whose list starts with a blank header of headerHeight pixels. Each scroll of
 * listView is passed to scrollCallback with the page's position as the id. scrollListToOffset
 * moves the first row below the header to a given offset. Subclasses assign listView and add the
 * header themselves.
 */
package com.torrizo.app.activities.detail.fragment;

import android.widget.AbsListView;
import android.widget.ListView;

import com.torrizo.app.activities.main.TabFragment;

public abstract class ScrollHeaderHolderFragment extends TabFragment implements AbsListView.OnScrollListener, ScrollCallback {

	protected ScrollCallback scrollCallback;
	protected int headerHeight = 500;
	protected ListView listView;
	protected int topSpace = 0;
	protected int position;

	/**
	 * headerHeight must be set before onCreateView for the header to use it.
	 */
	public void setScrollCallback(final ScrollCallback scrollCallback, final int headerHeight) {
		this.scrollCallback = scrollCallback;
		this.headerHeight = headerHeight;
	}

	/**
	 * Offset 0 only moves the list while the header is still the first visible item; any other
	 * offset always puts row 1, the first after the header, at that distance from the top.
	 */
	public void scrollListToOffset(final int offest) {
		if (listView != null) {
			if (offest == 0) {
				if (listView.getFirstVisiblePosition() < 1) {
					listView.setSelectionFromTop(1, offest);
				} else {
					return;
				}
			} else {
				listView.setSelectionFromTop(1, offest);
			}
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState) {

	}

	@Override
	public void onListScrolled(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount, final int id) {
		// Forwards the values unchanged, keeping the caller's id.
		scrollCallback.onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount, id);
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		// The callback is optional; scrolls before setScrollCallback are dropped.
		if (scrollCallback != null) {
			scrollCallback.onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
		}
	}

}
