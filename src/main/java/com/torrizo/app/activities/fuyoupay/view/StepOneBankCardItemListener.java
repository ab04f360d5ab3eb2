/*
 * Item click handler for the step-one saved credit card popup: it puts the chosen card's number in
 * the card field's tag, shows it with stars, then closes popupWindow.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.data.model.fuyou.CreditCardInfo;

class StepOneBankCardItemListener implements AdapterView.OnItemClickListener {
	final FuyouStepOneView view;
	StepOneBankCardItemListener(FuyouStepOneView view){
		this.view = view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.view.creditCardList != null && this.view.creditCardList.size() > 0) {
			// position indexes creditCardList directly, so the popup rows must be in the same
			// order as the list.
			CreditCardInfo info =  this.view.creditCardList.get(position);
			if (info != null) {
				this.view.cardVerified = true;
				// ready false lets CardNumberTextWatcher accept the starred setText that follows
				// without clearing the field.
				this.view.ready = false;
				this.view.cardNumEdit.setTag(info.getCardNum());
				this.view.cardNumEdit.setBankCardWithStar(info.getCardNum());
			}
		}
		if (this.view.popupWindow != null) {
			this.view.popupWindow.dismiss();
		}
	}
	
}
