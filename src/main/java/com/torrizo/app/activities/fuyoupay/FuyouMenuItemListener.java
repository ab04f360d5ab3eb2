/*
 * Routes taps on the pay screen's popup menu. The tapped row's DetailAction, read from the list's
 * adapter, picks the screen to open or shows the service dialog, and the popup window is then
 * dismissed whatever the action was.
 */
package com.torrizo.app.activities.fuyoupay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.activities.alipay.AlipayAboutActivity;
import com.torrizo.app.activities.detail.DetailAction;
import com.torrizo.app.activities.detail.adapter.DetailItemAdapter;

class FuyouMenuItemListener implements AdapterView.OnItemClickListener {

    final FuyouPayActivity activity;

    FuyouMenuItemListener(FuyouPayActivity activity) {

	this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {

	// The cast assumes the menu list is backed by a DetailItemAdapter; any other adapter type
	// makes it throw ClassCastException.
	DetailAction action = ((DetailItemAdapter) parent.getAdapter())
		.getMenuItem(position);
	Intent intent;
	if (action == DetailAction.FUYOU_ABOUTFY) {
	    intent = new Intent();
	    intent.setClass(activity, AlipayAboutActivity.class);
	    intent.putExtra("repay_type", 1);
	    activity.startActivity(intent);
	} else if (action == DetailAction.FUYOU_SUPPORT) {
	    intent = new Intent();
	    intent.setClass(activity, FuyouDescActivity.class);
	    intent.putExtra("type", 0);
	    activity.startActivity(intent);
	} else if (action == DetailAction.FUYOU_HISTORY) {
	    intent = new Intent();
	    intent.setClass(activity, com.torrizo.app.repay.renpin.ui.RepaymentRecordListActivity.class);
	    // The bill id is sent as a string, made by appending an empty string to it, so 42 travels
	    // as "42".
	    intent.putExtra("RepaymentRecordListFragment_ubill_id",
		    activity.userBank.getUbillId() + "");
	    activity.startActivity(intent);
	} else if (action == DetailAction.FUYOU_SERVICE) {

	    activity.showServiceDialog();
		}
		// This runs after every branch, including an action that matches none, so the popup closes
		// after any tap.
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}
}
