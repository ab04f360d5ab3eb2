/*
 * Receives list scroll positions plus an id naming the list that scrolled.
 */
package com.torrizo.app.activities.detail.fragment;

import android.widget.AbsListView;

public interface ScrollCallback{
	void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int id);
}
