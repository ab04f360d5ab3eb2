/*
 * Measures one card row of BankCardListAdapter once it has been laid out. It stores the height in
 * the adapter's cardHeight, reports it to the adapter's HeightListener if one is set, and
 * unregisters itself so it runs only once.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class GlobalLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final BankCardListAdapter adapter;
	final View root;
	GlobalLayoutHeightListener(BankCardListAdapter adapter, View root) {
		this.adapter = adapter;
		this.root = root;
	}
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() { 
		// Every created row writes to the same field, so it holds the height of the last row laid
		// out.
		adapter.cardHeight = root.getHeight();
		if(adapter.heightListener != null){
			adapter.heightListener.onHeightChanged(adapter.cardHeight);
		}
		ViewTreeObserver obs = root.getViewTreeObserver();
		// removeOnGlobalLayoutListener exists from API 16, and older versions use the older method
		// name, which the lint suppression covers.
		if (Build.VERSION.SDK_INT >= 16) {
			obs.removeOnGlobalLayoutListener(this);
		} else {
			obs.removeGlobalOnLayoutListener(this);
		}
	}
}
