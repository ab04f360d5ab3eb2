/*
 * doInBackground matches the keyword against the card numbers stored for the bill's bank to find
 * an existing entry id, then stores the keyword as a new entry and sends it, with that id, the
 * bill's name and bank id, to FuyouApi.addCreditCard for the current user. It returns null in
 * every case.
 */
package com.torrizo.app.repay.renpin.request;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.FuyouApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao2.CardNumDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the card number locally and registers it for the bill's bank.
 */
public class RepayEntrySaveTask extends CommonAsyncTask<Void, Integer, Void> {
	private String keyword;

	private UserBankInfo bill;

	public RepayEntrySaveTask(String kw, UserBankInfo uBill) {
		keyword = kw;
		bill = uBill;
	}

	@Override
	protected Void doInBackground(Void... params) {
		UserInfo ui = ZhangdanApplication.getInstance().loadCurrentUser(false);
		// Nothing is saved or sent without a user, a bill and a non-empty keyword.
		if (ui != null && bill != null && !TextUtils.isEmpty(keyword)) {
			// Stays "0" when no stored entry equals the keyword exactly.
			String fuyouId = "0";
			List<CreditCardInfo> ci = CardNumDao.getCardNumsByBankId(
					ZhangdanApplication.getInstance(), bill.getBankId());
			if (ci != null && ci.size() > 0) {
				for (CreditCardInfo item : ci) {
					if (!TextUtils.isEmpty(item.getCardNum()) && item.getCardNum().equals(keyword)) {
						fuyouId = "" + item.getAutoId();
						break;
					}
				}
			}

			CreditCardInfo cci = new CreditCardInfo();
			// The new entry is saved with id 0 whether or not a match was found.
			cci.setAutoId(0);
			cci.setBankId(bill.getBankId());
			cci.setCardNum(keyword);
			ArrayList<CreditCardInfo> cis = new ArrayList<CreditCardInfo>();
			cis.add(cci);
			CardNumDao.saveCardNums(ZhangdanApplication.getInstance(), cis);

			FuyouApi.addCreditCard(ui.getUserId(), ui.getToken(), bill.getNameOnBill(),
					keyword, fuyouId, 0, "" + bill.getBankId());
		}
		return null;
	}

}
