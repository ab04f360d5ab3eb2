/*
 * Handles taps in the card detail screen's action popup. The tapped row's DetailAction comes from
 * the list's DetailItemAdapter. Each branch reads the owning CardDetailActivity's userBank,
 * bankAccount or sameBankCards, sends analytics, and then opens the bank contact screen, a dialog
 * or the repayment path. The popup closes only when a branch runs to its end; every early return
 * leaves it open.
 */
package com.torrizo.app.activities.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import android.widget.ListPopupWindow;
import com.torrizo.app.R;
import com.torrizo.app.activities.detail.adapter.DetailItemAdapter;
import com.torrizo.app.activities.service.ContactBankActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.RepayPathHelper;

class ActionMenuItemClickListener implements AdapterView.OnItemClickListener {
	final CardDetailActivity activity;
	final ListPopupWindow popupWindow;
	ActionMenuItemClickListener(CardDetailActivity activity, ListPopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow= popupWindow;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DetailItemAdapter adapter = (DetailItemAdapter) parent.getAdapter();
		DetailAction action = adapter.getMenuItem(position);
		if (action == DetailAction.BANK_CONTACT) { 
			// A bank id of 0 means there is no contact data, so only a toast is shown.
			if(activity.userBank != null && activity.userBank.getBankId() == 0){
				CommonMethod.showToast(activity.getApplicationContext(), "暂无该银行联系方式");
				return;
			}
			// Cards that CommonMethod.isVirtualCard reports as virtual skip this action; merge,
			// hide and delete use the same guard.
			if (CommonMethod.isVirtualCard(activity, activity.userBank.getUbId())) {
				return;
			}
			// 统计
			AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB053, "BP069", null);
			com.g.a.f.a(activity.getApplicationContext(), "BP069");
			Intent intent = new Intent(activity,
					ContactBankActivity.class);
			// The bank id and name come from bankAccount, while the card number below comes from
			// userBank.
			intent.putExtra("extra_bankinfo_bankid", this.activity.bankAccount.getBankId());
			try {
				if (this.activity.userBank != null && !TextUtils.isEmpty(this.activity.userBank.getCardNo())) {
					String card = this.activity.userBank.getCardNo();
					// A card number field may hold several numbers joined by commas; only the
					// first is sent, so "1234,5678" sends "1234".
					if (card.contains(",")) {
						card = card.split(",")[0];
					}
					intent.putExtra("extra_bankinfo_bank_card_num", card);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			intent.putExtra("extra_bankinfo_bank_name", this.activity.bankAccount.getBankName());
			activity.startActivity(intent);
		} else if (action == DetailAction.BANK_STATION) {
			// 银行网点：无操作
		} else if (action == DetailAction.BANK_ACTIVITY) {
			// 银行活动：无操作
		} else if (action == DetailAction.BANK_CARD_MERGE) {
			if (CommonMethod.isVirtualCard(activity, activity.userBank.getUbId())) {
				return;
			}
			// With no other card of the same bank, the merge dialog is not shown.
			if (activity.sameBankCards == null || activity.sameBankCards.size() == 0) {
				return;
			}
			activity.showMergeDialog(activity.sameBankCards);
		} else if (action == DetailAction.BANK_CARD_HIDE) {
			if (CommonMethod.isVirtualCard(activity, activity.userBank.getUbId())) {
				return;
			}
			// 统计
			AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB053, "BP070", null);
			AnalyticsUtil.trackPageWithUmeng(activity.getApplicationContext(), EventCodes.codeB058);
			com.g.a.f.a(activity.getApplicationContext(), "BP070");
			// The first argument is 1 for hide and 0 in the delete branch; the message joins the
			// card's simple name and card number.
			activity.showCardActionDialog(1, "隐藏信用卡", "是否隐藏" + activity.userBank.getSimpleName() + activity.userBank.getCardNo() + "信用卡？", activity.getString(R.string.hide_credit_card_hint));
		} else if (action == DetailAction.BANK_CARD_DELETE) {
			if (CommonMethod.isVirtualCard(activity, activity.userBank.getUbId())) {
				return;
			}
			// 统计
			AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB053, "BP071", null);
			AnalyticsUtil.trackPageWithUmeng(activity.getApplicationContext(), EventCodes.codeB059);
			com.g.a.f.a(activity.getApplicationContext(), "BP071");
			activity.showCardActionDialog(0, "删除信用卡", "是否删除" + activity.userBank.getSimpleName() + activity.userBank.getCardNo() + "信用卡？", activity.getString(R.string.delete_credit_card_hint));
		} else if (action == DetailAction.BANK_PAY) {
			//跳转还款流程判断
			AnalyticsUtil.trackEvent(activity.getApplicationContext(), EventCodes.codeB053, "BP092");
			// The helper gets the current card and the activity's repay source, then pay type 1;
			// no reference to it is kept here.
			RepayPathHelper path = new RepayPathHelper(activity, activity.userBank, activity.getRepaySource());
			path.setPayType(1);
		}
		popupWindow.dismiss();
	}
}
