/*
 * Binds the nine views of the card edit fragment by resource id. bind finds each view with
 * findRequiredView and casts it to the field's type: EditTextWithClear for the card number and
 * opening bank fields, FontTextView for the scan button, RelativeLayout for the copy row and
 * TextView for the rest. unbind sets all nine fields back to null.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.FontTextView;

public class CareBaseEditFragment$$ViewBinder<T extends CareBaseEditFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout that lacks any of these ids fails inside bind rather than
   * leaving a null field. The title field cardBaseEditeTitle is bound to
   * card_base_edit_bank_title.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_base_edit_go_back_tv, "field 'cardBaseEditGoBackTv'");
    target.cardBaseEditGoBackTv = finder.castView(view, R.id.card_base_edit_go_back_tv, "field 'cardBaseEditGoBackTv'");
    view = finder.findRequiredView(source, R.id.card_base_edit_card_num, "field 'cardBaseEditCardNum'");
    target.cardBaseEditCardNum = finder.castView(view, R.id.card_base_edit_card_num, "field 'cardBaseEditCardNum'");
    view = finder.findRequiredView(source, R.id.card_base_edit_bank_card_ocr, "field 'cardBaseEditBankCardOcr'");
    target.cardBaseEditBankCardOcr = finder.castView(view, R.id.card_base_edit_bank_card_ocr, "field 'cardBaseEditBankCardOcr'");
    view = finder.findRequiredView(source, R.id.card_base_edit_bank_opening_name, "field 'cardBaseEditBankOpeningName'");
    target.cardBaseEditBankOpeningName = finder.castView(view, R.id.card_base_edit_bank_opening_name, "field 'cardBaseEditBankOpeningName'");
    view = finder.findRequiredView(source, R.id.card_base_edit_user_bank_name, "field 'cardBaseEditUserBankName'");
    target.cardBaseEditUserBankName = finder.castView(view, R.id.card_base_edit_user_bank_name, "field 'cardBaseEditUserBankName'");
    view = finder.findRequiredView(source, R.id.card_base_edit_user_name, "field 'cardBaseEditUserName'");
    target.cardBaseEditUserName = finder.castView(view, R.id.card_base_edit_user_name, "field 'cardBaseEditUserName'");
    view = finder.findRequiredView(source, R.id.card_base_edit_copy, "field 'cardBaseEditCopy'");
    target.cardBaseEditCopy = finder.castView(view, R.id.card_base_edit_copy, "field 'cardBaseEditCopy'");
    view = finder.findRequiredView(source, R.id.card_base_edit_save, "field 'cardBaseEditSave'");
    target.cardBaseEditSave = finder.castView(view, R.id.card_base_edit_save, "field 'cardBaseEditSave'");
    view = finder.findRequiredView(source, R.id.card_base_edit_bank_title, "field 'cardBaseEditeTitle'");
    target.cardBaseEditeTitle = finder.castView(view, R.id.card_base_edit_bank_title, "field 'cardBaseEditeTitle'");
  }

  /**
   * Clears the same nine fields that bind set, called from ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.cardBaseEditGoBackTv = null;
    target.cardBaseEditCardNum = null;
    target.cardBaseEditBankCardOcr = null;
    target.cardBaseEditBankOpeningName = null;
    target.cardBaseEditUserBankName = null;
    target.cardBaseEditUserName = null;
    target.cardBaseEditCopy = null;
    target.cardBaseEditSave = null;
    target.cardBaseEditeTitle = null;
  }
}
