/*
 * Confirm button of the delete-card dialog; it closes lostBillDialog and hands the ids of every
 * checked card to DeleteCardService as one comma-separated string.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.detail.adapter.SelectableItem;
import com.torrizo.app.service.DeleteCardService;

import java.util.List;

/**
 * 确认删除卡片
 */
class DeleteCardsClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.lostBillDialog.dismiss();
		StringBuilder cardNoSB = new StringBuilder();
		// Elements must be SelectableItem, because the raw list is cast here and any other element
		// type fails.
		for (SelectableItem cardSelectItem : (List<SelectableItem>) cards) {
			if (cardSelectItem.checked) {
				cardNoSB.append(cardSelectItem.card.getUbId()).append(",");
			}
		}
		cardNoSB.toString();

		// With nothing checked no service is started; otherwise the trailing comma is cut, e.g.
		// checked ids 12 and 34 give "12,34".
		if (cardNoSB.toString().length() > 0) {
			String params = cardNoSB.subSequence(0, cardNoSB.length() - 1)
					.toString();
			Intent service = new Intent();
			service.setClass(fragment.getActivity(), DeleteCardService.class);
			service.putExtra("extra_card_ids", params);
			fragment.getActivity().startService(service);
		}
	}

	final BillMainFragment fragment;

	final List cards;

	DeleteCardsClickListener(BillMainFragment fragment, List list) {
		this.fragment = fragment;
		cards = list;
	}
}
