/*
 * Wires a ChargeSuccessHItem's tvTop, tvCenter and tvBottom to the charge_success_item_2_state
 * top, center and bottom views found in the given source. Every view is required, so a horizontal
 * group lacking one of these ids makes the binding fail with an error naming the field. unbind
 * sets all three fields back to null.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeSuccessHoldView$ChargeSuccessHItem$$ViewBinder<T extends ChargeSuccessHoldView.ChargeSuccessHItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's TextView type, and the quoted description names
    // the field in any error.
    view = finder.findRequiredView(source, R.id.charge_success_item_2_state_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.charge_success_item_2_state_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.charge_success_item_2_state_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.charge_success_item_2_state_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.charge_success_item_2_state_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.charge_success_item_2_state_bottom, "field 'tvBottom'");
  }

  @Override
  public void unbind(T target) {
    target.tvTop = null;
    target.tvCenter = null;
    target.tvBottom = null;
  }
}
