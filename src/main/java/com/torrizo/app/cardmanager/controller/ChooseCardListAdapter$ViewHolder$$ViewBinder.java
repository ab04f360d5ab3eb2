/*
 * Fills the four view fields of a ChooseCardListAdapter.ViewHolder from a row's views by resource
 * id, and clears them in unbind. Each lookup is required and then cast to the field's declared
 * type, with the field name passed along so a failure can name it. ChooseCardListAdapter.getView
 * triggers bind once for each newly inflated row.
 */
package com.torrizo.app.cardmanager.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChooseCardListAdapter$ViewHolder$$ViewBinder<T extends ChooseCardListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_icon_image_view, "field 'bankIconImage'");
    target.bankIconImage = finder.castView(view, R.id.bank_icon_image_view, "field 'bankIconImage'");
    view = finder.findRequiredView(source, R.id.bank_and_name_text, "field 'bankAndRealNameText'");
    target.bankAndRealNameText = finder.castView(view, R.id.bank_and_name_text, "field 'bankAndRealNameText'");
    view = finder.findRequiredView(source, R.id.card_number_text, "field 'cardNumberText'");
    target.cardNumberText = finder.castView(view, R.id.card_number_text, "field 'cardNumberText'");
    view = finder.findRequiredView(source, R.id.card_type_text, "field 'cardTypeText'");
    target.cardTypeText = finder.castView(view, R.id.card_type_text, "field 'cardTypeText'");
  }

  /**
   * Nulls the same four fields that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.bankIconImage = null;
    target.bankAndRealNameText = null;
    target.cardNumberText = null;
    target.cardTypeText = null;
  }
}
