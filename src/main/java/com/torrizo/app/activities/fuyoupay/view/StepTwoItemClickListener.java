/*
 * Item click handler for the step-two dropdown, where popupType decides which field the chosen
 * debit card record fills. For the card field it also sets the bank id, turns on the security
 * check and reports the bank. For the ID and mobile fields it only stores the real value in the
 * tag and shows it masked. The popup is closed in every case.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.data.model.fuyou.DebitCardInfo;
import com.torrizo.app.util.TextFormatUtils;

class StepTwoItemClickListener implements AdapterView.OnItemClickListener {
	final FuyouStepTwoView view;
	
	StepTwoItemClickListener(FuyouStepTwoView view){
		this.view = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (this.view.debitCardList != null && this.view.debitCardList.size() > 0) {
			// position indexes debitCardList directly, the same list the three adapters were built
			// on.
			DebitCardInfo info = this.view.debitCardList.get(position);
			if (info != null) {
				this.view.needMaskCheck = false;
				if (this.view.popupType == FuyouStepTwoView.CARD_NUM_TYPE) {
					// Choosing a saved card turns on securityCheckNeeded, which
					// IdCardInputListener clears after a matching ID entry.
					this.view.securityCheckNeeded = true;
					this.view.autoFillCard = false;
					this.view.savedBankId = info.getBankId();
					this.view.debitCardEdit.setTag(info.getCardNum());
					this.view.debitCardEdit.setBankCardWithStar(info.getCardNum());
					this.view.onBankSelected(info.getBankName(), info.getBankId());
				} else if (this.view.popupType == FuyouStepTwoView.ID_CARD_TYPE) {
					this.view.idCardEdit.setTag(info.getIdCard());
					this.view.idCardEdit.setText(TextFormatUtils.maskSensitiveNumber(info.getIdCard()));
				} else if (this.view.popupType == FuyouStepTwoView.MOBILE_TYPE) {
					this.view.mobileEdit.setTag(info.getMobile());
					this.view.mobileEdit.setText(TextFormatUtils.maskSensitiveNumber(info.getMobile()));
				}
			}
		}
		if (this.view.dropdownPopup != null) {
			this.view.dropdownPopup.dismiss();
		}
	}
}
