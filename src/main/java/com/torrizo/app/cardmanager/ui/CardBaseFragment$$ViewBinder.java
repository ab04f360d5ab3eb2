/*
 * Wires CardBaseFragment's layout views into its fields and clears them again. bind looks up each
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target; unbind sets every one of those fields back to null. Between the two calls the fragment's
 * view-touching methods can rely on these ten fields being set.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * 界面使用的控件
 * @param <T>
 */
public class CardBaseFragment$$ViewBinder<T extends com.torrizo.app.cardmanager.ui.CardBaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so any missing id fails here during binding rather than
   * later as a null field. The quoted "field '...'" text is the description passed along with each
   * id for that lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.debitCardDetailStep = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.debit_card_detail_step, "field 'debitCardDetailStep'"), R.id.debit_card_detail_step, "field 'debitCardDetailStep'");
    target.debitCardDetailStep1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.debit_card_detail_step_1, "field 'debitCardDetailStep1'"), R.id.debit_card_detail_step_1, "field 'debitCardDetailStep1'");
    target.debitCardDetailStep2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.debit_card_detail_step_2, "field 'debitCardDetailStep2'"), R.id.debit_card_detail_step_2, "field 'debitCardDetailStep2'");
    target.debitCardDetailStep3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.debit_card_detail_step_3, "field 'debitCardDetailStep3'"), R.id.debit_card_detail_step_3, "field 'debitCardDetailStep3'");
    target.debitCardDetailSplit1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.debit_card_detail_split_1, "field 'debitCardDetailSplit1'"), R.id.debit_card_detail_split_1, "field 'debitCardDetailSplit1'");
    target.debitCardDetailSplit2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.debit_card_detail_split_2, "field 'debitCardDetailSplit2'"), R.id.debit_card_detail_split_2, "field 'debitCardDetailSplit2'");
    // The field is declared as a plain View, so the found view is stored without a castView step.
    target.ubDetailBottomRefreshLayout = (View) finder.findRequiredView(source, R.id.bank_card_bottom_layout, "field 'ubDetailBottomRefreshLayout'");
    target.silentNetBankImportBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bank_card_bottom_refresh, "field 'silentNetBankImportBtn'"), R.id.bank_card_bottom_refresh, "field 'silentNetBankImportBtn'");
    target.noticeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.net_bank_notice_text, "field 'noticeText'"), R.id.net_bank_notice_text, "field 'noticeText'");
    target.bankCardImportMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bank_card_import_msg, "field 'bankCardImportMsg'"), R.id.bank_card_import_msg, "field 'bankCardImportMsg'");
  }

  /**
   * Nulls all ten fields, so the fragment's null checks on views such as bankCardImportMsg or
   * ubDetailBottomRefreshLayout see them as gone after this.
   */
  @Override public void unbind(T target) {
    target.debitCardDetailStep = null;
    target.debitCardDetailStep1 = null;
    target.debitCardDetailStep2 = null;
    target.debitCardDetailStep3 = null;
    target.debitCardDetailSplit1 = null;
    target.debitCardDetailSplit2 = null;
    target.ubDetailBottomRefreshLayout = null;
    target.silentNetBankImportBtn = null;
    target.noticeText = null;
    target.bankCardImportMsg = null;
  }
}
