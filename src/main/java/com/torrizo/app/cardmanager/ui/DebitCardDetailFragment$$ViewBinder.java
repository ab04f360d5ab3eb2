/*
 * Binds the fragment's view fields to views in its inflated layout and clears them again,
 * extending the base binder so the parent's fields are handled first. ButterKnife.bind on the
 * fragment calls bind after inflation, and ButterKnife.unbind calls unbind; each id and field here
 * must match the @Bind annotations on DebitCardDetailFragment.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class DebitCardDetailFragment$$ViewBinder<T extends DebitCardDetailFragment> extends CardBaseFragment$$ViewBinder<T> {
  /**
   * Runs the base binder first, then looks up each id in source; findRequiredView fails with the
   * quoted field description when a view is absent, so a layout lacking any of these ids cannot
   * bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.debit_card_detail_go_back_tv, "field 'debitCardDetailGoBackTv'");
    target.debitCardDetailGoBackTv = finder.castView(view, R.id.debit_card_detail_go_back_tv, "field 'debitCardDetailGoBackTv'");
    view = finder.findRequiredView(source, R.id.debit_card_detail_title_tv, "field 'debitCardDetailTitleTv'");
    target.debitCardDetailTitleTv = finder.castView(view, R.id.debit_card_detail_title_tv, "field 'debitCardDetailTitleTv'");
    view = finder.findRequiredView(source, R.id.debit_card_title_more, "field 'debitCardTitleMore'");
    target.debitCardTitleMore = finder.castView(view, R.id.debit_card_title_more, "field 'debitCardTitleMore'");
    view = finder.findRequiredView(source, R.id.debit_card_detail_list, "field 'debitCardDetailList'");
    target.debitCardDetailList = finder.castView(view, R.id.debit_card_detail_list, "field 'debitCardDetailList'");
    view = finder.findRequiredView(source, R.id.debit_card_detail_contain, "field 'debitCardDetailContain'");
    target.debitCardDetailContain = finder.castView(view, R.id.debit_card_detail_contain, "field 'debitCardDetailContain'");
    // The split is a plain View field, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.ub_detail_bottom_refresh_split, "field 'silentNetBankImportSplit'");
    target.silentNetBankImportSplit = view;
    view = finder.findRequiredView(source, R.id.ub_detail_pay_and_state, "field 'ubDetailBottomBtnGoRenPin'");
    target.ubDetailBottomBtnGoRenPin = finder.castView(view, R.id.ub_detail_pay_and_state, "field 'ubDetailBottomBtnGoRenPin'");
    view = finder.findRequiredView(source, R.id.debit_bank_card_sync_data, "field 'debitBankCard'");
    target.debitBankCard = finder.castView(view, R.id.debit_bank_card_sync_data, "field 'debitBankCard'");
    view = finder.findRequiredView(source, R.id.debit_card_detail_amount, "field 'debitBankCardDetailAmount'");
    target.debitBankCardDetailAmount = finder.castView(view, R.id.debit_card_detail_amount, "field 'debitBankCardDetailAmount'");
    view = finder.findRequiredView(source, R.id.debit_card_bank_lock, "field 'debitCardLock'");
    target.debitCardLock = finder.castView(view, R.id.debit_card_bank_lock, "field 'debitCardLock'");
  }

  /**
   * Drops every reference bound above after the base fields are cleared, so the fragment keeps no
   * views from a destroyed layout; any access to these fields before the next bind sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.debitCardDetailGoBackTv = null;
    target.debitCardDetailTitleTv = null;
    target.debitCardTitleMore = null;
    target.debitCardDetailList = null;
    target.debitCardDetailContain = null;
    target.silentNetBankImportSplit = null;
    target.ubDetailBottomBtnGoRenPin = null;
    target.debitBankCard = null;
    target.debitBankCardDetailAmount = null;
    target.debitCardLock = null;
  }
}
