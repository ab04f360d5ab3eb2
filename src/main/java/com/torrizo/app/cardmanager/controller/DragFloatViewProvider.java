/*
 * Supplies the floating view for a DragSortListView by asking the adapter for a fresh row view at
 * the dragged position. That view's background drawable is set to level 3000, and the overridden
 * a(View) does nothing. Without an adapter, d returns null.
 */
package com.torrizo.app.cardmanager.controller;

import android.view.View;
import android.widget.BaseAdapter;

import com.mobeta.android.dslv.DragSortListView;

public class DragFloatViewProvider extends com.mobeta.android.dslv.a_2 {
	
	private DragSortListView listView;
	
	private BaseAdapter adapter;

	public DragFloatViewProvider(DragSortListView listView, BaseAdapter adapter) {
		super(listView);
		a(2);
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public void a(View floatView) {
	}

	@Override
	public View d(int itemPosition) {
		View view = null;
		if (adapter != null) {
			// A null convertView forces the adapter to inflate a new view, so the visible row
			// itself is not reused.
			view = adapter.getView(itemPosition, null, listView);
			// The row layout needs a background drawable, because its level is set without a null
			// check.
			view.getBackground().setLevel(3000);
		}
		
		return view;
	}

}
