package com.torrizo.app.repay.renpin.request;

import android.text.TextUtils;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;

import java.util.List;

public class CardEntryMatchTask extends IoRxRequest {
	UserBankInfo bill;
	/**
	 * Number of trailing card digits compared when matching.
	 */
	private static int suffixLength = 4;

	public CardEntryMatchTask(UserBankInfo uBill) {
		bill = uBill;
	}

	@Override
	protected rx.Observable<CreditCardInfo> buildSource() {
		return rx.Observable.create(new CardEntryMatchAction(this));
	}

	/**
	 * Returns the first entry whose last digits occur in the given card number,
	 * or the first long enough entry when the number is empty.
	 */
	final CreditCardInfo findMatchingEntry(List<CreditCardInfo> ci,String s) {
		CreditCardInfo cci = null;
		int length = suffixLength ;
		if (ci != null && ci.size() > 0) {
			for (CreditCardInfo item : ci) {
				final String fullNumber = item.getCardNum();
				// Numbers of four characters or fewer are skipped; a null card number throws here.
				if(fullNumber.length() > length) {
					// For "6222001234" the suffix is "1234".
					final String suffix = fullNumber.substring(fullNumber.length() -  length, fullNumber.length());
					// An empty s accepts the first long enough entry; contains already covers
					// equals.
					if(TextUtils.isEmpty(s) || s.contains(suffix) || s.equals(suffix)) {
						cci = item;
						break;
					}
				}
			}
		}
		return cci;
	}
}
