/*
 * Routes picks from the title-bar popup menu to their screens: the about page with repay type 1,
 * the supported banks page, this bill's repayment records, or the service dialog. The popup is
 * dismissed after every pick.
 */
package com.torrizo.app.activities.fivepay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.activities.alipay.AlipayAboutActivity;
import com.torrizo.app.activities.detail.DetailAction;
import com.torrizo.app.activities.detail.adapter.DetailItemAdapter;
import com.torrizo.app.activities.fuyoupay.FuyouDescActivity;
import com.torrizo.app.activities.fuyoupay.RepaymentRecordListActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final FivePayCreditActivity activity;

	MenuItemClickListener(FivePayCreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter comes from the clicked list, so the position maps onto the DetailAction list
		// built in initMenu.
		DetailItemAdapter adapter = ((DetailItemAdapter) parent.getAdapter());
		DetailAction item = adapter.getMenuItem(position);
		Intent intent;
		if (item == DetailAction.FIVE_ABOUTFY) {
			// the repayment channel's description, as the fuyou menu shows it
			intent = new Intent(activity, AlipayAboutActivity.class);
			intent.putExtra("repay_type", 1);
			activity.startActivity(intent);
		} else if (item == DetailAction.FIVE_SUPPORT) {
			// supported banks (FuyouDescActivity type 0)
			intent = new Intent(activity, FuyouDescActivity.class);
			intent.putExtra("type", 0);
			activity.startActivity(intent);
		} else if(item == DetailAction.FIVE_HISTORY) {
			// this bill's repayments; without a bill there is nothing to list
			if (activity.userBankCard != null) {
				intent = new Intent(activity, RepaymentRecordListActivity.class);
				intent.putExtra("bill_id", activity.userBankCard.getLastBillId());
				activity.startActivity(intent);
			}
		} else if(item == DetailAction.FIVE_SERVICE) {
			activity.showServiceDialog();
		}
		// Runs for every item, so the popup also closes when the history screen is skipped because
		// there is no card.
		if (activity.menuPopup != null) {
            activity.menuPopup.dismiss();
        }
	}
}
