/*
 * Fills the card number field from a tapped row of the saved-card popup and closes the popup,
 * which is dismissed even when no card was picked.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.data.model.fuyou.CreditCardInfo;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final RenPinPayOneView view;

    BankCardItemClickListener(RenPinPayOneView v) {
        view = v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view1, int position, long i) {
        CreditCardInfo card;
        if (view.items != null && view.items.size() > 0
                && (card = view.items.get(position)) != null) {
            view.pending = true;
            // Cleared so CardNumTextWatcher does not wipe the field on the masked text change this
            // selection causes; the watcher sets it back to true.
            view.amountEnabled = false;
            view.cardNumEdit.setTag(card.getCardNum());
            view.cardNumEdit.setBankCardWithStar(card.getCardNum());
        }
        if(view.popupWindow != null){
            view.popupWindow.dismiss();
        }
    }
}
