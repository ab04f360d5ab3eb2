/*
 * Connects the six view fields of UpdateCycleReminderStatusFragment to views in its inflated
 * layout, and releases them afterwards. bind finds each required view by resource id and casts it
 * to its field's type. unbind nulls the same fields once ButterKnife unbinds the fragment in
 * onDestroyView.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UpdateCycleReminderStatusFragment$$ViewBinder<T extends UpdateCycleReminderStatusFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the layout, since findRequiredView fails with the quoted field
   * description when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alarm_icon_image, "field 'alarmIconImage'");
    target.alarmIconImage = finder.castView(view, R.id.alarm_icon_image, "field 'alarmIconImage'");
    view = finder.findRequiredView(source, R.id.alarm_name_text, "field 'alarmNameText'");
    target.alarmNameText = finder.castView(view, R.id.alarm_name_text, "field 'alarmNameText'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.still_need_pay_amount_text, "field 'stillNeedPayAmountText'");
    target.stillNeedPayAmountText = finder.castView(view, R.id.still_need_pay_amount_text, "field 'stillNeedPayAmountText'");
    view = finder.findRequiredView(source, R.id.still_need_pay_amount_text_label, "field 'stillNeedPayAmountTextLabel'");
    target.stillNeedPayAmountTextLabel = finder.castView(view, R.id.still_need_pay_amount_text_label, "field 'stillNeedPayAmountTextLabel'");
    view = finder.findRequiredView(source, R.id.set_paid_status_btn, "field 'setPaidStatusBtn'");
    target.setPaidStatusBtn = finder.castView(view, R.id.set_paid_status_btn, "field 'setPaidStatusBtn'");
  }

  /**
   * Clears exactly the fields that bind assigned, so no destroyed view stays referenced.
   */
  @Override public void unbind(T target) {
    target.alarmIconImage = null;
    target.alarmNameText = null;
    target.nameText = null;
    target.stillNeedPayAmountText = null;
    target.stillNeedPayAmountTextLabel = null;
    target.setPaidStatusBtn = null;
  }
}
