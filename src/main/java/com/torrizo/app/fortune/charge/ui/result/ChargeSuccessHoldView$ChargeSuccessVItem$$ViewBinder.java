/*
 * Wires a ChargeSuccessVItem to the views inside one vertical step group: tvTime, tvLabel and
 * tvIcon as text views, and ivLine as the recharge_success_h_line image. Lookups run in field
 * order and each is required, so binding stops at the first missing id. unbind clears all four
 * references.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeSuccessHoldView$ChargeSuccessVItem$$ViewBinder<T extends ChargeSuccessHoldView.ChargeSuccessVItem> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_success_left_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.recharge_success_left_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.recharge_success_left_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.recharge_success_left_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.recharge_success_left_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.recharge_success_left_icon, "field 'tvIcon'");
    // Unlike the three lookups above, this cast targets ImageView to match the ivLine field. A
    // view of another type fails at this point.
    view = finder.findRequiredView(source, R.id.recharge_success_h_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.recharge_success_h_line, "field 'ivLine'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvLabel = null;
    target.tvIcon = null;
    target.ivLine = null;
  }
}
