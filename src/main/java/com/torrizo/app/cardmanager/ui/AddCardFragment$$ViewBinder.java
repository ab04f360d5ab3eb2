/*
 * Wires the add-card form's views into an AddCardFragment. bind looks up each required layout id
 * inside source, casts the view to the field's declared type and stores it on the target; unbind
 * sets the same eight fields back to null.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/** A class for AddCardFragment.java */
public class AddCardFragment$$ViewBinder<T extends AddCardFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup also passes a string naming the field, so a view that is missing or has the wrong
   * type is reported against that field; findRequiredView treats a missing id as an error instead
   * of leaving the field null.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cardPkgAddEditGoBackTv = finder.castView((View) finder.findRequiredView(source, R.id.card_pkg_add_edit_go_back_tv, "field 'cardPkgAddEditGoBackTv'"), R.id.card_pkg_add_edit_go_back_tv, "field 'cardPkgAddEditGoBackTv'");
    target.cardPkgAddEditCardNum = finder.castView((View) finder.findRequiredView(source, R.id.card_pkg_add_edit_card_num, "field 'cardPkgAddEditCardNum'"), R.id.card_pkg_add_edit_card_num, "field 'cardPkgAddEditCardNum'");
    // This field is bound to the card_pkg_add_edit_bank_card_ocr id, whose name differs from the
    // field's.
    target.chooseCardOrOcrText = finder.castView((View) finder.findRequiredView(source, R.id.card_pkg_add_edit_bank_card_ocr, "field 'chooseCardOrOcrText'"), R.id.card_pkg_add_edit_bank_card_ocr, "field 'chooseCardOrOcrText'");
    target.cardPkgAddEditSave = finder.castView((View) finder.findRequiredView(source, R.id.card_pkg_add_edit_save, "field 'cardPkgAddEditSave'"), R.id.card_pkg_add_edit_save, "field 'cardPkgAddEditSave'");
    // cardPkgAddSelectBank is declared as a plain View, so it is assigned without castView.
    target.cardPkgAddSelectBank = (View) finder.findRequiredView(source, R.id.card_pkg_add_select_bank, "field 'cardPkgAddSelectBank'");
    target.cardPkgAddSelectBankTextView = finder.castView((View) finder.findRequiredView(source, R.id.card_pkg_add_select_bank_text, "field 'cardPkgAddSelectBankTextView'"), R.id.card_pkg_add_select_bank_text, "field 'cardPkgAddSelectBankTextView'");
    target.chooseCardTypeText = finder.castView((View) finder.findRequiredView(source, R.id.choose_card_type_text, "field 'chooseCardTypeText'"), R.id.choose_card_type_text, "field 'chooseCardTypeText'");
    target.nameEdit = finder.castView((View) finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'"), R.id.name_edit, "field 'nameEdit'");
  }

  /**
   * Clearing the fields drops the fragment's references to its views; any of these fields read
   * after this is null.
   */
  public void unbind(T target) {
    target.cardPkgAddEditGoBackTv = null;
    target.cardPkgAddEditCardNum = null;
    target.chooseCardOrOcrText = null;
    target.cardPkgAddEditSave = null;
    target.cardPkgAddSelectBank = null;
    target.cardPkgAddSelectBankTextView = null;
    target.chooseCardTypeText = null;
    target.nameEdit = null;
  }
}
