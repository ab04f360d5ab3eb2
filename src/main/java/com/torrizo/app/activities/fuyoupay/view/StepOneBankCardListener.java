/*
 * Receives saved card data for step one and keeps the credit card list on the view. For card type
 * 1, it picks the first saved card whose last four digits appear in the bill's card number. It
 * fills the card field with that card masked and marks it verified. With more than one card, it
 * builds a PupContentAdapter and shows the image container and arrow.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.text.TextUtils;
import android.view.View;

import com.torrizo.app.activities.fuyoupay.adapter.PupContentAdapter;
import com.torrizo.app.activities.fuyoupay.task.DataLoadThread;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;

import java.util.List;

class StepOneBankCardListener implements DataLoadThread.DataLoadCallback {
	final FuyouStepOneView view;
	
	StepOneBankCardListener(FuyouStepOneView view){
		this.view = view;
	}
	
	@Override
	public void onDataLoaded(int cardType, List<CreditCardInfo> creditCardList, List<DebitCardInfo> debitCardList) {
		// Stored for any cardType, even when null, before the checks below.
		view.creditCardList = creditCardList;
		if (cardType == 1 && view.creditCardList != null && !view.creditCardList.isEmpty()) {
			String cardNo = view.bill.getCardNo();
			CreditCardInfo tempInfo = null;
			// find the saved card whose last four digits match the bill's card
			for (CreditCardInfo c : view.creditCardList) {
				String localCardNo = c.getCardNum();
				// Numbers of four characters or fewer are skipped. Example: saved 6222000012345678
				// gives 5678, which matches a bill card number such as ****5678.
				if (localCardNo.length() > 4) {
					localCardNo = localCardNo.substring(localCardNo.length() - 4, localCardNo.length());
					if(cardNo.contains(localCardNo) || cardNo.equals(localCardNo)){
						tempInfo = c;
						break;
					}
				}
			}
			if (tempInfo != null) {
				String realNum = tempInfo.getCardNum();
				if (!TextUtils.isEmpty(realNum)) {
					view.cardVerified = true;
					// The tag holds the full number while the field shows it masked.
					view.cardNumEdit.setTag(realNum);
					view.cardNumEdit.setBankCardWithStar(realNum);
				}
			}
			if (view.creditCardList.size() > 1) {
				view.adapter = new PupContentAdapter(view.context);
				view.adapter.setPups(view.creditCardList);
				if(view.imageContainer.getVisibility() == View.GONE){
					view.imageContainer.setVisibility(View.VISIBLE);
				}
				
				if(view.arrowIcon.getVisibility() == View.GONE){
					view.arrowIcon.setVisibility(View.VISIBLE);
				}
				
			}
		}
	}
}
