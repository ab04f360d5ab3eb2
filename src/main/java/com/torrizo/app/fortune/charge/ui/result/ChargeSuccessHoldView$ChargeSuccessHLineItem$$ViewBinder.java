/*
 * Wires a ChargeSuccessHLineItem's tvTop, tvCenter and tvBottom to the charge_success_h_line top,
 * center and bottom views inside the given source. Each lookup goes through findRequiredView, so a
 * missing id stops the bind with an error naming the field. unbind nulls all three fields.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeSuccessHoldView$ChargeSuccessHLineItem$$ViewBinder<T extends ChargeSuccessHoldView.ChargeSuccessHLineItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charge_success_h_line_top, "field 'tvTop'");
    target.tvTop = finder.castView(view, R.id.charge_success_h_line_top, "field 'tvTop'");
    view = finder.findRequiredView(source, R.id.charge_success_h_line_center, "field 'tvCenter'");
    target.tvCenter = finder.castView(view, R.id.charge_success_h_line_center, "field 'tvCenter'");
    view = finder.findRequiredView(source, R.id.charge_success_h_line_bottom, "field 'tvBottom'");
    target.tvBottom = finder.castView(view, R.id.charge_success_h_line_bottom, "field 'tvBottom'");
  }

  @Override
  public void unbind(T target) {
    target.tvTop = null;
    target.tvCenter = null;
    target.tvBottom = null;
  }
}
