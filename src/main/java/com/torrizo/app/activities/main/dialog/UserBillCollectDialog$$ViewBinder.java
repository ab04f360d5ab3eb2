/*
 * Connects the dialog's fields and click handlers to the views in its layout. bind looks up each
 * required id in the source, casts the view to the field's type and stores it. For the close icon
 * and the two highlight rows it also attaches a listener that calls the matching dialog method.
 * unbind sets every field that bind filled back to null, so the dialog stops holding the views.
 * bind must run after the layout is set, because each lookup needs the view to exist.
 */
package com.torrizo.app.activities.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrizo.app.R;

public class UserBillCollectDialog$$ViewBinder<T extends UserBillCollectDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. A listener is attached right after the cast,
   * while view still points at that widget, so reordering these pairs would wire a listener to the
   * wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so
    // every id here must exist in the dialog's content or binding stops.
    view = finder.findRequiredView(source, R.id.TextView_Title, "field 'textViewTitle'");
    target.textViewTitle = finder.castView(view, R.id.TextView_Title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.closeTitleImage, "field 'closeTitleImage' and method 'closeDialog'");
    target.closeTitleImage = finder.castView(view, R.id.closeTitleImage, "field 'closeTitleImage'");
    // The debouncing listener lets one click through and blocks more until its reset runs on the
    // main thread, so a quick double tap calls closeDialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.newBalanceAmountText, "field 'newBalanceAmountText'");
    target.newBalanceAmountText = finder.castView(view, R.id.newBalanceAmountText, "field 'newBalanceAmountText'");
    view = finder.findRequiredView(source, R.id.returnAmountText, "field 'returnAmountText'");
    target.returnAmountText = finder.castView(view, R.id.returnAmountText, "field 'returnAmountText'");
    view = finder.findRequiredView(source, R.id.noPayAmountText, "field 'noPayAmountText'");
    target.noPayAmountText = finder.castView(view, R.id.noPayAmountText, "field 'noPayAmountText'");
    view = finder.findRequiredView(source, R.id.creditLimitText, "field 'creditLimitText'");
    target.creditLimitText = finder.castView(view, R.id.creditLimitText, "field 'creditLimitText'");
    view = finder.findRequiredView(source, R.id.canUseLimitText, "field 'canUseLimitText'");
    target.canUseLimitText = finder.castView(view, R.id.canUseLimitText, "field 'canUseLimitText'");
    view = finder.findRequiredView(source, R.id.unsettleAmountText, "field 'unsettleAmountText'");
    target.unsettleAmountText = finder.castView(view, R.id.unsettleAmountText, "field 'unsettleAmountText'");
    view = finder.findRequiredView(source, R.id.maxLimitCreditImage, "field 'maxLimitCreditImage'");
    target.maxLimitCreditImage = finder.castView(view, R.id.maxLimitCreditImage, "field 'maxLimitCreditImage'");
    view = finder.findRequiredView(source, R.id.maxLimitCreditBankText, "field 'maxLimitCreditBankText'");
    target.maxLimitCreditBankText = finder.castView(view, R.id.maxLimitCreditBankText, "field 'maxLimitCreditBankText'");
    view = finder.findRequiredView(source, R.id.maxLimitCreditAmountText, "field 'maxLimitCreditAmountText'");
    target.maxLimitCreditAmountText = finder.castView(view, R.id.maxLimitCreditAmountText, "field 'maxLimitCreditAmountText'");
    // The description names both the field and jumpToMaxLimitCredit because this one view is a
    // bound field and a click target.
    view = finder.findRequiredView(source, R.id.maxLimitCreditLayout, "field 'maxLimitCreditLayout' and method 'jumpToMaxLimitCredit'");
    target.maxLimitCreditLayout = finder.castView(view, R.id.maxLimitCreditLayout, "field 'maxLimitCreditLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToMaxLimitCredit();
        }
      });
    view = finder.findRequiredView(source, R.id.maxShoppingCreditImage, "field 'maxShoppingCreditImage'");
    target.maxShoppingCreditImage = finder.castView(view, R.id.maxShoppingCreditImage, "field 'maxShoppingCreditImage'");
    view = finder.findRequiredView(source, R.id.maxShoppingCreditBankText, "field 'maxShoppingCreditBankText'");
    target.maxShoppingCreditBankText = finder.castView(view, R.id.maxShoppingCreditBankText, "field 'maxShoppingCreditBankText'");
    view = finder.findRequiredView(source, R.id.maxShoppingCreditAmountText, "field 'maxShoppingCreditAmountText'");
    target.maxShoppingCreditAmountText = finder.castView(view, R.id.maxShoppingCreditAmountText, "field 'maxShoppingCreditAmountText'");
    // Same pairing as the limit row: the layout is stored, and its clicks go to
    // jumpToMaxShoppingCredit.
    view = finder.findRequiredView(source, R.id.maxShoppingCreditLayout, "field 'maxShoppingCreditLayout' and method 'jumpToMaxShoppingCredit'");
    target.maxShoppingCreditLayout = finder.castView(view, R.id.maxShoppingCreditLayout, "field 'maxShoppingCreditLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToMaxShoppingCredit();
        }
      });
    // contentLayout and noneDebitAlertText have no listener; refreshContent swaps their visibility
    // when there are no bills.
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.noneDebitAlertText, "field 'noneDebitAlertText'");
    target.noneDebitAlertText = finder.castView(view, R.id.noneDebitAlertText, "field 'noneDebitAlertText'");
  }

  /**
   * Runs when the dialog is dismissed and nulls the same eighteen fields that bind set, so code
   * touching these views afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.textViewTitle = null;
    target.closeTitleImage = null;
    target.newBalanceAmountText = null;
    target.returnAmountText = null;
    target.noPayAmountText = null;
    target.creditLimitText = null;
    target.canUseLimitText = null;
    target.unsettleAmountText = null;
    target.maxLimitCreditImage = null;
    target.maxLimitCreditBankText = null;
    target.maxLimitCreditAmountText = null;
    target.maxLimitCreditLayout = null;
    target.maxShoppingCreditImage = null;
    target.maxShoppingCreditBankText = null;
    target.maxShoppingCreditAmountText = null;
    target.maxShoppingCreditLayout = null;
    target.contentLayout = null;
    target.noneDebitAlertText = null;
  }
}
