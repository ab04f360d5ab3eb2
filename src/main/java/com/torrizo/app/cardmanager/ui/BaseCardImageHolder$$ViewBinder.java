/*
 * Fills the public view fields of a BaseCardImageHolder from the card layout. bind finds each
 * required id under source and stores the view, casting it wherever the field is narrower than
 * View. unbind nulls the same fourteen fields. The holder's bindObverse, bindReverse, resizeCards,
 * updatePartAlpha and applyRoundedBackground callers all read these fields, so bind has to run
 * before any of them.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/** A class for BaseCardImageHolder.java */
public class BaseCardImageHolder$$ViewBinder<T extends BaseCardImageHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * The ad layout, both card parts and both cover labels are plain View fields and are assigned
   * directly. The rest go through castView, which checks the found view against the field's type:
   * RelativeLayout for the two card layouts, XCRoundRectImageView for the two card images,
   * TextView for the dashes and ad text, and ImageView for the cover images.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.bankAdLayout = (View) finder.findRequiredView(source, R.id.debit_bank_ad_layout, "field 'bankAdLayout'");
    target.bankAdLayoutTxt = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_ad_txt, "field 'bankAdLayoutTxt'"), R.id.debit_bank_ad_txt, "field 'bankAdLayoutTxt'");
    // These two parts are the faces whose alpha updatePartAlpha swaps, and resizeCards also sets
    // their height.
    target.debitBankPart1 = (View) finder.findRequiredView(source, R.id.debit_bank_part_1, "field 'debitBankPart1'");
    target.debitBankPart2 = (View) finder.findRequiredView(source, R.id.debit_bank_part_2, "field 'debitBankPart2'");
    target.debitBankCardObverseCoverLabel = (View) finder.findRequiredView(source, R.id.debit_bank_card_obverse_cover_label, "field 'debitBankCardObverseCoverLabel'");
    target.debitBankCardReverseCoverLabel = (View) finder.findRequiredView(source, R.id.debit_bank_card_reverse_cover_label, "field 'debitBankCardReverseCoverLabel'");
    target.debitBankCardObverseLayout = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_card_obverse_layout, "field 'debitBankCardObverseLayout'"), R.id.debit_bank_card_obverse_layout, "field 'debitBankCardObverseLayout'");
    target.debitBankCardObverseImage = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_card_obverse_image, "field 'debitBankCardObverseImage'"), R.id.debit_bank_card_obverse_image, "field 'debitBankCardObverseImage'");
    target.debitBankCardObverseDash = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_card_obverse_dash, "field 'debitBankCardObverseDash'"), R.id.debit_bank_card_obverse_dash, "field 'debitBankCardObverseDash'");
    target.debitBankCardObverseCoverImage = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_card_obverse_cover_image, "field 'debitBankCardObverseCoverImage'"), R.id.debit_bank_card_obverse_cover_image, "field 'debitBankCardObverseCoverImage'");
    target.debitBankCardReverseImage = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_card_reverse_image, "field 'debitBankCardReverseImage'"), R.id.debit_bank_card_reverse_image, "field 'debitBankCardReverseImage'");
    target.debitBankCardReverseDash = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_card_reverse_dash, "field 'debitBankCardReverseDash'"), R.id.debit_bank_card_reverse_dash, "field 'debitBankCardReverseDash'");
    target.debitBankCardReverseCoverImage = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_card_reverse_cover_image, "field 'debitBankCardReverseCoverImage'"), R.id.debit_bank_card_reverse_cover_image, "field 'debitBankCardReverseCoverImage'");
    target.debitBankCardReverseLayout = finder.castView((View) finder.findRequiredView(source, R.id.debit_bank_card_reverse_layout, "field 'debitBankCardReverseLayout'"), R.id.debit_bank_card_reverse_layout, "field 'debitBankCardReverseLayout'");
  }

  /**
   * After this, any holder method that touches these views would call into null, so call unbind
   * only once the views are no longer in use.
   */
  public void unbind(T target) {
    target.bankAdLayout = null;
    target.bankAdLayoutTxt = null;
    target.debitBankPart1 = null;
    target.debitBankPart2 = null;
    target.debitBankCardObverseCoverLabel = null;
    target.debitBankCardReverseCoverLabel = null;
    target.debitBankCardObverseLayout = null;
    target.debitBankCardObverseImage = null;
    target.debitBankCardObverseDash = null;
    target.debitBankCardObverseCoverImage = null;
    target.debitBankCardReverseImage = null;
    target.debitBankCardReverseDash = null;
    target.debitBankCardReverseCoverImage = null;
    target.debitBankCardReverseLayout = null;
  }
}
