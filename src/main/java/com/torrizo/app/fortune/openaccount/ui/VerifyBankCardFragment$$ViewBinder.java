/*
 * ButterKnife binder for VerifyBankCardFragment that resolves seven required ids into the
 * fragment's fields when bound and clears them on unbind. The fields span the title bar, step
 * indicator, card input, next button, scan icon, opening-address input and phone input, and a
 * missing id makes bind throw.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class VerifyBankCardFragment$$ViewBinder<T extends VerifyBankCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each castView call requires the layout's view to match the field's declared type. For
        // example, step_view must be a StepNoticeView to fill stepNoticeView.
        target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.stepNoticeView = finder.castView((View) finder.findRequiredView(source, R.id.step_view, "field 'stepNoticeView'"), R.id.step_view, "field 'stepNoticeView'");
        target.bankCardEditText = finder.castView((View) finder.findRequiredView(source, R.id.bank_card_input_edit, "field 'bankCardEditText'"), R.id.bank_card_input_edit, "field 'bankCardEditText'");
        target.nextStepBtn = finder.castView((View) finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'"), R.id.next_step_btn, "field 'nextStepBtn'");
        // scanBankCardIcon is stored as a plain View, so any view type works for this id.
        target.scanBankCardIcon = (View) finder.findRequiredView(source, R.id.scan_bank_card_icon, "field 'scanBankCardIcon'");
        target.openCardAddressEdit = finder.castView((View) finder.findRequiredView(source, R.id.open_card_address_edit, "field 'openCardAddressEdit'"), R.id.open_card_address_edit, "field 'openCardAddressEdit'");
        target.phoneNumberEditText = finder.castView((View) finder.findRequiredView(source, R.id.phone_number_edit, "field 'phoneNumberEditText'"), R.id.phone_number_edit, "field 'phoneNumberEditText'");
    }

    @Override
    public void unbind(T target) {
        // All seven references are dropped, so the fragment must not touch them between unbind and
        // the next bind.
        target.titleLayout = null;
        target.stepNoticeView = null;
        target.bankCardEditText = null;
        target.nextStepBtn = null;
        target.scanBankCardIcon = null;
        target.openCardAddressEdit = null;
        target.phoneNumberEditText = null;
    }
}
