/*
 * ButterKnife binder for ChargeHoldView, the charge form row. bind resolves eight views by id and
 * writes them into the holder: bank block, icon, bank name, card holder name, limit label, amount
 * input, agreement text and charge text. unbind sets each one back to null so the holder drops its
 * view references.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeHoldView$$ViewBinder<T extends ChargeHoldView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The bank block stays a plain View. The other seven go through castView, which checks the
        // found view against the field's type and fails with the quoted description on a mismatch.
        target.bankRelativeLayout = finder.findRequiredView(source, R.id.fortune_charge_bank_relative_layout, "field 'bankRelativeLayout'");
        target.bankiconImageView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_bank_id_image_view, "field 'bankiconImageView'"), R.id.fortune_charge_bank_id_image_view, "field 'bankiconImageView'");
        target.bankNameTextView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_bank_name_text_view, "field 'bankNameTextView'"), R.id.fortune_charge_bank_name_text_view, "field 'bankNameTextView'");
        target.nameOnBankTextView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_name_on_bank_text_view, "field 'nameOnBankTextView'"), R.id.fortune_charge_name_on_bank_text_view, "field 'nameOnBankTextView'");
        target.bankLimitLabelTextView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_bank_pay_limit_label_text_view, "field 'bankLimitLabelTextView'"), R.id.fortune_charge_bank_pay_limit_label_text_view, "field 'bankLimitLabelTextView'");
        // The view with this id must be an EditText, or castView fails at bind time.
        target.bankInputMoneyEditText = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_bank_pay_edit_text, "field 'bankInputMoneyEditText'"), R.id.fortune_charge_bank_pay_edit_text, "field 'bankInputMoneyEditText'");
        target.bankagreementTextView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_bank_agreement_text_view, "field 'bankagreementTextView'"), R.id.fortune_charge_bank_agreement_text_view, "field 'bankagreementTextView'");
        target.bankCharge = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_text_view, "field 'bankCharge'"), R.id.fortune_charge_text_view, "field 'bankCharge'");
    }

    /**
     * unbind must clear exactly the fields bind sets. A field added to bind without a matching
     * null here would keep its view referenced after unbinding.
     */
    @Override public void unbind(T target) {
        target.bankRelativeLayout = null;
        target.bankiconImageView = null;
        target.bankNameTextView = null;
        target.nameOnBankTextView = null;
        target.bankLimitLabelTextView = null;
        target.bankInputMoneyEditText = null;
        target.bankagreementTextView = null;
        target.bankCharge = null;
    }
}
