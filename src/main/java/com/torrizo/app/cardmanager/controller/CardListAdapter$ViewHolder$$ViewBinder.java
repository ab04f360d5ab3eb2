/*
 * Copies the views of one card list row into the public fields of a CardListAdapter.ViewHolder,
 * and clears those fields again on unbind. bind looks up each view by its resource id in the
 * source through the ButterKnife Finder, then casts it to the type of the field it is assigned to.
 * The string passed with each lookup names the target field, so a lookup or cast failure can say
 * which field it was for. unbind sets the same fifteen fields to null. CardListAdapter reaches
 * this binder through ButterKnife.bind(holder, rootView), once for each newly inflated row.
 */
package com.torrizo.app.cardmanager.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.FontTextView;

public class CardListAdapter$ViewHolder$$ViewBinder<T extends CardListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a row layout that lacks any of these ids fails here rather
   * than leaving a null field for the adapter to hit later. The single view local is reused for
   * each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the view by id, then cast it to the field's declared type.
    // A view whose class does not match the field, for example a plain TextView where errorIcon
    // expects a FontTextView, fails at the cast.
    view = finder.findRequiredView(source, R.id.top_half_layout, "field 'topHalfLayout'");
    target.topHalfLayout = finder.castView(view, R.id.top_half_layout, "field 'topHalfLayout'");
    view = finder.findRequiredView(source, R.id.bottom_half_layout, "field 'bottomHalfLayout'");
    target.bottomHalfLayout = finder.castView(view, R.id.bottom_half_layout, "field 'bottomHalfLayout'");
    view = finder.findRequiredView(source, R.id.card_list_item, "field 'cardListItem'");
    target.cardListItem = finder.castView(view, R.id.card_list_item, "field 'cardListItem'");
    view = finder.findRequiredView(source, R.id.bank_icon_image_view, "field 'bankIconImage'");
    target.bankIconImage = finder.castView(view, R.id.bank_icon_image_view, "field 'bankIconImage'");
    view = finder.findRequiredView(source, R.id.bank_and_name_text_view, "field 'bankAndNameText'");
    target.bankAndNameText = finder.castView(view, R.id.bank_and_name_text_view, "field 'bankAndNameText'");
    view = finder.findRequiredView(source, R.id.bank_number_text_view, "field 'cardNoText'");
    target.cardNoText = finder.castView(view, R.id.bank_number_text_view, "field 'cardNoText'");
    view = finder.findRequiredView(source, R.id.copy_or_edit_text, "field 'copyOrEditText'");
    target.copyOrEditText = finder.castView(view, R.id.copy_or_edit_text, "field 'copyOrEditText'");
    // The field name and the layout id differ here: errorIcon is bound to card_status_iconfont,
    // and the message string carries the field name.
    view = finder.findRequiredView(source, R.id.card_status_iconfont, "field 'errorIcon'");
    target.errorIcon = finder.castView(view, R.id.card_status_iconfont, "field 'errorIcon'");
    view = finder.findRequiredView(source, R.id.card_update_status_text_view, "field 'updateInfoText'");
    target.updateInfoText = finder.castView(view, R.id.card_update_status_text_view, "field 'updateInfoText'");
    view = finder.findRequiredView(source, R.id.card_error_text_view, "field 'errorInfoText'");
    target.errorInfoText = finder.castView(view, R.id.card_error_text_view, "field 'errorInfoText'");
    view = finder.findRequiredView(source, R.id.amount_text_view, "field 'amountText'");
    target.amountText = finder.castView(view, R.id.amount_text_view, "field 'amountText'");
    view = finder.findRequiredView(source, R.id.right_arrow_image_view, "field 'rightArrowImage'");
    target.rightArrowImage = finder.castView(view, R.id.right_arrow_image_view, "field 'rightArrowImage'");
    view = finder.findRequiredView(source, R.id.card_right_bottom_text_view, "field 'rightBottomText'");
    target.rightBottomText = finder.castView(view, R.id.card_right_bottom_text_view, "field 'rightBottomText'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.net_bank_import_status_text, "field 'netBankImportStatusText'");
    target.netBankImportStatusText = finder.castView(view, R.id.net_bank_import_status_text, "field 'netBankImportStatusText'");
  }

  /**
   * Drops every view reference that bind set, so the holder no longer keeps the row's views. Click
   * listeners that the adapter attached to those views are not touched here.
   */
  @Override public void unbind(T target) {
    target.topHalfLayout = null;
    target.bottomHalfLayout = null;
    target.cardListItem = null;
    target.bankIconImage = null;
    target.bankAndNameText = null;
    target.cardNoText = null;
    target.copyOrEditText = null;
    target.errorIcon = null;
    target.updateInfoText = null;
    target.errorInfoText = null;
    target.amountText = null;
    target.rightArrowImage = null;
    target.rightBottomText = null;
    target.loadingLayout = null;
    target.netBankImportStatusText = null;
  }
}
