/*
 * Receives saved debit card data for step two and fills the form from the first saved record. For
 * card type 2 with a non-empty list, it stores the list and builds one GroupedRecordAdapter each
 * for the card, ID and mobile popups. It fills those three fields from the first record's
 * non-empty values, keeping the real values in the tags and showing masked text. With more than
 * one record, it shows the dropdown arrows on all three fields.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.text.TextUtils;

import com.torrizo.app.activities.fuyoupay.adapter.GroupedRecordAdapter;
import com.torrizo.app.activities.fuyoupay.task.DataLoadThread;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;
import com.torrizo.app.util.TextFormatUtils;

import java.util.List;

class StepTwoBankCardListener implements DataLoadThread.DataLoadCallback {
	final FuyouStepTwoView view;
	StepTwoBankCardListener(FuyouStepTwoView view){
		this.view = view;
	}
	
	@Override
	public void onDataLoaded(int cardType, List<CreditCardInfo> creditCardList, List<DebitCardInfo> debitCardList) {
		if (cardType == 2 && debitCardList != null && !debitCardList.isEmpty()) {
			// Replaced only on a non-empty type 2 load; any other call leaves the previous list.
			this.view.debitCardList = debitCardList;
			if(this.view.debitCardList != null && !this.view.debitCardList.isEmpty()){
				// Only the first record fills the fields; the others are reached through the
				// adapters.
				DebitCardInfo dci = this.view.debitCardList.get(0);
				this.view.bankHistoryAdapter = new GroupedRecordAdapter(this.view.context, FuyouStepTwoView.CARD_NUM_TYPE, this.view.debitCardList);
				this.view.idCardHistoryAdapter = new GroupedRecordAdapter(this.view.context, FuyouStepTwoView.ID_CARD_TYPE, this.view.debitCardList);
				this.view.mobileHistoryAdapter = new GroupedRecordAdapter(this.view.context, FuyouStepTwoView.MOBILE_TYPE, this.view.debitCardList);
				if(dci != null){
					this.view.autoFillCard = false;
					this.view.savedBankId = dci.getBankId();
					if(!TextUtils.isEmpty(dci.getCardNum())){
						// needMaskCheck is cleared before each programmatic fill of a field.
						this.view.needMaskCheck = false;
						this.view.debitCardEdit.setTag(dci.getCardNum());
						this.view.debitCardEdit.setBankCardWithStar(dci.getCardNum());
						this.view.refreshCardInfo();
					}
					if(!TextUtils.isEmpty(dci.getIdCard())){
						// A saved ID number turns on securityCheckNeeded, which
						// IdCardInputListener clears once the last four characters match.
						this.view.securityCheckNeeded = true;
						this.view.needMaskCheck = false;
						this.view.idCardEdit.setTag(dci.getIdCard());
						this.view.idCardEdit.setText(TextFormatUtils.maskSensitiveNumber(dci.getIdCard()));
						// The bank is reported only when the record has an ID number.
						this.view.onBankSelected(dci.getBankName(), dci.getBankId());
					}
					
					if(!TextUtils.isEmpty(dci.getMobile())){
						this.view.needMaskCheck = false;
						this.view.mobileEdit.setTag(dci.getMobile());
						this.view.mobileEdit.setText(TextFormatUtils.maskSensitiveNumber(dci.getMobile()));
					}
				}
				// With a single record there is nothing else to choose, so the arrows stay as they
				// were.
				if(this.view.debitCardList.size() > 1){
					this.view.setArrowVisibility(FuyouStepTwoView.CARD_NUM_TYPE, true);
					this.view.setArrowVisibility(FuyouStepTwoView.ID_CARD_TYPE, true);
					this.view.setArrowVisibility(FuyouStepTwoView.MOBILE_TYPE, true);
				}
			}
		}
	}
}
