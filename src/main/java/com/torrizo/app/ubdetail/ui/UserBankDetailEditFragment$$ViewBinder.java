/*
 * Fills the eleven view fields of a UserBankDetailEditFragment from its inflated layout and clears
 * them again. The fragment's onCreateView calls ButterKnife.bind(this, view), which runs bind
 * here. For each field, bind finds the view by resource id inside source and casts it to the
 * field's declared type, such as TextView, EditTextWithClear or FontTextView. ButterKnife.unbind
 * in the fragment's onDestroyView runs unbind, which nulls the same fields, so the fragment's view
 * fields are null from that point until the next bind.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankDetailEditFragment$$ViewBinder<T extends UserBankDetailEditFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required, so a missing id or a type mismatch stops binding with an error
     * quoting the field name. The fields after the failing one are then left unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ub_detail_edit_go_back_tv, "field 'ubDetailEditGoBackTv'");
        target.ubDetailEditGoBackTv = finder.castView(view, R.id.ub_detail_edit_go_back_tv, "field 'ubDetailEditGoBackTv'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_title_tv, "field 'ubDetailEditTitleTv'");
        target.ubDetailEditTitleTv = finder.castView(view, R.id.ub_detail_edit_title_tv, "field 'ubDetailEditTitleTv'");
        // castView takes its target type from the field, so this lookup only succeeds if the
        // layout declares an EditTextWithClear for this id. The bank-fee field two lookups below
        // has the same requirement, and the scan button must be a FontTextView.
        view = finder.findRequiredView(source, R.id.ub_detail_edit_card_num, "field 'ubDetailEditCardNum'");
        target.ubDetailEditCardNum = finder.castView(view, R.id.ub_detail_edit_card_num, "field 'ubDetailEditCardNum'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_bank_card_ocr, "field 'ubDetailEditBankCardOcr'");
        target.ubDetailEditBankCardOcr = finder.castView(view, R.id.ub_detail_edit_bank_card_ocr, "field 'ubDetailEditBankCardOcr'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_bank_fee, "field 'ubDetailEditBankFee'");
        target.ubDetailEditBankFee = finder.castView(view, R.id.ub_detail_edit_bank_fee, "field 'ubDetailEditBankFee'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_user_bank_name, "field 'ubDetailEditUserBankName'");
        target.ubDetailEditUserBankName = finder.castView(view, R.id.ub_detail_edit_user_bank_name, "field 'ubDetailEditUserBankName'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_user_name, "field 'ubDetailEditUserName'");
        target.ubDetailEditUserName = finder.castView(view, R.id.ub_detail_edit_user_name, "field 'ubDetailEditUserName'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_expiry_day, "field 'ubDetailEditExpiryDay'");
        target.ubDetailEditExpiryDay = finder.castView(view, R.id.ub_detail_edit_expiry_day, "field 'ubDetailEditExpiryDay'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_limit_amount, "field 'ubDetailEditLimitAmount'");
        target.ubDetailEditLimitAmount = finder.castView(view, R.id.ub_detail_edit_limit_amount, "field 'ubDetailEditLimitAmount'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_bill_date, "field 'ubDetailEditBillDate'");
        target.ubDetailEditBillDate = finder.castView(view, R.id.ub_detail_edit_bill_date, "field 'ubDetailEditBillDate'");
        view = finder.findRequiredView(source, R.id.ub_detail_edit_save, "field 'ubDetailEditSave'");
        target.ubDetailEditSave = finder.castView(view, R.id.ub_detail_edit_save, "field 'ubDetailEditSave'");
    }

    /**
     * Releases the fragment's references into the destroyed view hierarchy. The fields read as
     * null until bind runs again on a new view.
     */
    @Override public void unbind(T target) {
        target.ubDetailEditGoBackTv = null;
        target.ubDetailEditTitleTv = null;
        target.ubDetailEditCardNum = null;
        target.ubDetailEditBankCardOcr = null;
        target.ubDetailEditBankFee = null;
        target.ubDetailEditUserBankName = null;
        target.ubDetailEditUserName = null;
        target.ubDetailEditExpiryDay = null;
        target.ubDetailEditLimitAmount = null;
        target.ubDetailEditBillDate = null;
        target.ubDetailEditSave = null;
    }
}
