/*
 * Applies a card type chosen from the bottom list dialog to AddCardFragment and then closes its
 * type dialog.
 */
package com.torrizo.app.cardmanager.ui;

import com.torrizo.app.cardmanager.model.CardTypes;
import com.torrizo.app.common.ui.BottomShowSimpleListDialog;

class AddCardBankSelectListener implements BottomShowSimpleListDialog.BottomListSelectListener {
    final AddCardFragment fragment;

    AddCardBankSelectListener(AddCardFragment addcardfragment) {
        this.fragment = addcardfragment;
    }

    @Override
    public void onItemSelected(String item) {
        // A label that getTypeCode maps to -1 leaves the type unchanged; the dialog is dismissed
        // either way.
        if (-1 != CardTypes.getTypeCode(item)) {
            fragment.setCardType(CardTypes.getTypeCode(item));
        }
        if (null != fragment.typeDialog) {
            fragment.typeDialog.dismiss();
        }
    }
}
