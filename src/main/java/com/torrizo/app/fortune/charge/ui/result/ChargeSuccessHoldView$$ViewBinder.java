/*
 * Binds ChargeSuccessHoldView's tvOk to fortune_charge_success_ok and tvSuccessTip to
 * charge_success_tip inside the source view. findRequiredView raises an error if either id is
 * missing. unbind clears both fields so the holder no longer references those views.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeSuccessHoldView$$ViewBinder<T extends ChargeSuccessHoldView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fortune_charge_success_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.fortune_charge_success_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.charge_success_tip, "field 'tvSuccessTip'");
    target.tvSuccessTip = finder.castView(view, R.id.charge_success_tip, "field 'tvSuccessTip'");
  }

  @Override
  public void unbind(T target) {
    target.tvOk = null;
    target.tvSuccessTip = null;
  }
}
