/*
 * Collects the details of one credit card in the background and posts them as a CardDetailEvent.
 * It first looks up the bill by card number, then takes the bank id from the bill or, when there
 * is none, from the card, reloading that card from CardDao. Bill data is preferred for bank name,
 * owner, limit and bill date, and card data for number, opening bank, fee and expiry. Each field
 * falls back to the other source or to "--".
 */
package com.torrizo.app.ubdetail.task;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.model.CardDetailEvent;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;

/**
 * 信用卡详情加载器
 */
public class CardEditDetailLoadTask extends CommonAsyncTask<Void, Void, Void> {
	private UserBankInfo bill;
	private String cardNumber;
	private Card card;

	private CardDetailEvent detail;
	private DecimalFormat decimalFormat = new DecimalFormat("#0");

	public CardEditDetailLoadTask(String cardNumber, Card card) {
		this.cardNumber = cardNumber;
		this.card = card;

		// detail.card keeps the card passed in, even though doInBackground may later replace the
		// card field.
		detail = new CardDetailEvent();
		detail.card = card;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// An empty or "0" number skips the bill lookup, leaving bill null so the card branches
		// below are used.
		if (!TextUtils.isEmpty(cardNumber) && !"0".equals(cardNumber)) {
			bill = BillHelper.findBill(cardNumber);
			detail.bill = bill;
		}

		int bankId = 0;
		if (bill != null) {
			bankId = bill.getBankId();
		} else if (card != null) {
			bankId = (int) card.getBankId();
			// The reloaded card replaces the given one. If no row is found, card becomes null and
			// the card fields below stay unset.
			Card data = CardDao.findCardByAutoId(
					ZhangdanApplication.getInstance(), card.autoId + "", card.cardType + "");
			card = data;
		}
		BankCardInfo bank = BillHelper.findCard(bankId);
		if (bill != null) {
			detail.bankName = bill.getSimpleName();
		} else if (bank != null) {
			detail.bankName = bank.getCardName();
		}

		if (bill != null) {
			detail.ownerName = bill.getNameOnBill();
			// A credit limit of exactly 0.0 is shown as "--".
			detail.limitAmount = bill.getCreditLimit() == 0.0 ? "--" : TextFormatUtils.formatAmount(bill.getCreditLimit());
			detail.billDate = DateUtils.dayOf(bill.getBillDate(), DateUtils.dateFormat) + "日";
		} else if (card != null) {
			detail.ownerName = card.getNameOnCard(); // show carder name
			detail.limitAmount = card.getCreditLimit() == 0.0 ? "--" : TextFormatUtils.formatAmount(card.getCreditLimit());
			detail.billDate =  "--";
		}

		if (card != null) {
			detail.cardNum = card.getFullCardNum();
			detail.openingBank = card.getOpeningBank();
			detail.fee = NumberFormatter.format(card.getCardFee(), NumberFormatter.DECIMAL_FORMAT);
			String expiry = card.getExpiryDate();
			if (TextUtils.isEmpty(expiry)) {
				detail.expiryDate = "--";
			} else {
				detail.expiryDate = expiry;
			}
		} else if (bill != null) {
			detail.cardNum = bill.getCardNo();
		}

		detail.post();
		return null;
	}

}
