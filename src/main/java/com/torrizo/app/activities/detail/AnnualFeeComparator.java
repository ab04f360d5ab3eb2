/*
 * Orders CreditCards so that cards with annual fee info come before cards without it. It uses the
 * same getBankLogo() blank-or-"0" test as AnnualFeeBinder, but checks getCardName() only for null.
 * Two cards on the same side compare as equal, so cards are never ordered by fee date.
 */
package com.torrizo.app.activities.detail;

import com.torrizo.app.data.model.http.CreditCard;
import com.torrizo.app.util.CommonMethod;

import java.util.Comparator;

class AnnualFeeComparator implements Comparator<CreditCard> {
	final AnnualFeeListActivity activity;
	AnnualFeeComparator(AnnualFeeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(CreditCard lhs, CreditCard rhs) {
		return compareAnnualFee(lhs, rhs);
	}

	public int compareAnnualFee(CreditCard o1, CreditCard o2) {
		int ret=0;
		String payDate = o1.getCardName();
		if(CommonMethod.isBlank(o1.getBankLogo()) || "0".equals(o1.getBankLogo())||payDate==null){
			// 两张卡都没有年费信息时视为相等
			payDate = o2.getCardName();
			if(CommonMethod.isBlank(o2.getBankLogo()) || "0".equals(o2.getBankLogo())||payDate==null){
				ret = 0;
			} else {
				ret = 1;
			}
		}else {
			payDate = o2.getCardName();
			if(CommonMethod.isBlank(o2.getBankLogo()) || "0".equals(o2.getBankLogo())||payDate==null){
				ret = -1;
			}
		}

		return ret;
	}
}
