/*
 * ButterKnife binder for ChargeBankCardHoldView. bind looks up the four bank card views by id and
 * writes them into the holder's package-visible fields, and unbind nulls the same four fields.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeBankCardHoldView$$ViewBinder<T extends ChargeBankCardHoldView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing.
        // bankCard stays a plain View, so only the three text views go through castView.
        target.bankCard = finder.findRequiredView(source, R.id.charge_bank_card, "field 'bankCard'");
        target.bankCardName = finder.castView((View) finder.findRequiredView(source, R.id.charge_bank_card_name, "field 'bankCardName'"), R.id.charge_bank_card_name, "field 'bankCardName'");
        target.bankCardDes = finder.castView((View) finder.findRequiredView(source, R.id.charge_bank_card_des, "field 'bankCardDes'"), R.id.charge_bank_card_des, "field 'bankCardDes'");
        target.bankCardSeletor = finder.castView((View) finder.findRequiredView(source, R.id.charge_bank_card_selector, "field 'bankCardSeletor'"), R.id.charge_bank_card_selector, "field 'bankCardSeletor'");
    }

    @Override public void unbind(T target) {
        target.bankCard = null;
        target.bankCardName = null;
        target.bankCardDes = null;
        target.bankCardSeletor = null;
    }
}
