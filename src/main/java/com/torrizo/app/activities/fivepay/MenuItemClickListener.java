package com.torrizo.app.activities.fivepay;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.activities.detail.DetailAction;
import com.torrizo.app.activities.detail.adapter.DetailItemAdapter;

/**
 * Handles taps in the overflow menu; the popup is dismissed after every tap.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final FivePayCreditActivity activity;

	MenuItemClickListener(FivePayCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DetailItemAdapter adapter = ((DetailItemAdapter) parent.getAdapter());
		DetailAction item = adapter.getMenuItem(position);
		// only the customer service entry has an action here
		if (item == DetailAction.FIVE_ABOUTFY) {
		} else if (item == DetailAction.FIVE_SUPPORT) {
		} else if(item == DetailAction.FIVE_HISTORY) {
		} else if(item == DetailAction.FIVE_SERVICE) {
			activity.showServiceDialog();
		}
		if (activity.menuPopup != null) {
            activity.menuPopup.dismiss();
        }
	}
}
