/*
 * Finds the bill for a card number in the background and posts a CardNameResult with its bank
 * info. For a bill with a positive ubId, the result also lists the card numbers from CardDao
 * joined by commas. Nothing is posted when the number is empty, "0" or matches no bill.
 */
package com.torrizo.app.ubdetail.task;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.BillHelper;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 卡片名称异步加载器
 */
public class CardNameLoadTask extends CommonAsyncTask<Void, Void, Void> {

	private String cardNumber;

	public CardNameLoadTask(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (!TextUtils.isEmpty(cardNumber) && !"0".equals(cardNumber)) {
			UserBankInfo bill = BillHelper.findBill(cardNumber);
			if (bill != null) {
				BankCardInfo bank = BillHelper.findCard(bill.getBankId());
				StringBuilder sb = new StringBuilder();
				if (bill.getUbId() > 0) { // 查询该账单下的所有卡片
					List<Card> list = CardDao.queryCardsByStatus(
							ZhangdanApplication.getInstance(), cardNumber,
							0);
					if (list != null && !list.isEmpty()) {
						for (Card item : list) {
							if (item != null) {
								// Each number is prefixed with ", ", giving ", 1111, 2222" for two
								// cards.
								sb.append(", ").append(item.cardNum);
							}
						}
					}
				}
				CardNameResult result = new CardNameResult();
				int len = sb.toString().length();
				if (len > 0) {
					// Dropping only the first character leaves " 1111, 2222" with a leading space;
					// with no cards, names stays "".
					result.names = sb.toString().substring(1, len);
				}
				result.bank = bank;
				result.publish(bill);
			}
		}
		return null;
	}

	public static class CardNameResult {
		public String names = "";
		public BankCardInfo bank;
		public UserBankInfo bill;

		public void publish(UserBankInfo b) {
			this.bill = b;
			EventBus.getDefault().post(this);
		}
	}
}
