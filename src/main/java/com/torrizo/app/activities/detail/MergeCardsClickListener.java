/*
 * Confirm button of the merge-cards dialog: closes the dialog, collects the checked same-bank
 * cards, and starts MergeCardsTask for them against the card currently shown.
 */
package com.torrizo.app.activities.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.detail.adapter.SelectableItem;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.widget.dialog.ListWithButtonsDialog;

import java.util.ArrayList;
import java.util.List;

class MergeCardsClickListener implements View.OnClickListener {
	final CardDetailActivity activity;
	final ListWithButtonsDialog dialog;
	final List selectedItems;

	MergeCardsClickListener(CardDetailActivity activity,
			ListWithButtonsDialog dialog, List items) {
		this.activity = activity;
		this.dialog = dialog;
		this.selectedItems = items;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		List<UserBankInfo> mergeList = new ArrayList<UserBankInfo>();
		StringBuilder sb = new StringBuilder();
		// This is an unchecked cast. Every element of the list given to the constructor must be a
		// SelectableItem, or this throws ClassCastException.
		for (SelectableItem cardItem : (List<SelectableItem>) selectedItems) {
			if (cardItem.checked) {
				mergeList.add(cardItem.card);
				sb.append(cardItem.card.getUbId()).append(",");
			}
		}
		// When nothing is checked, the builder stays empty and no task starts.
		if (sb.toString().length() > 0) {
			// Drops the trailing comma, so checked ubIds 5 and 9 give "5,9".
			String ids = sb.subSequence(0, sb.length() - 1).toString();
			UserInfo userInfo = activity.getCurrentUser();
			// The arguments are the token, the user id, the shown card's ubId, and the
			// comma-joined ids of the cards to merge.
			activity.new MergeCardsTask().execute(userInfo.getToken(),
					userInfo.getUserId(), activity.userBank.getUbId() + "", ids);
		}
	}
}
