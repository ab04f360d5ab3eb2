/*
 * Attaches ChargeFailFragment's failTime and failReason fields to the charge_fail_time and
 * charge_fail_reason views inside the source. findRequiredView raises an error when either id is
 * absent. unbind sets both fields back to null.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeFailFragment$$ViewBinder<T extends ChargeFailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charge_fail_time, "field 'failTime'");
    target.failTime = finder.castView(view, R.id.charge_fail_time, "field 'failTime'");
    view = finder.findRequiredView(source, R.id.charge_fail_reason, "field 'failReason'");
    target.failReason = finder.castView(view, R.id.charge_fail_reason, "field 'failReason'");
  }

  @Override
  public void unbind(T target) {
    target.failTime = null;
    target.failReason = null;
  }
}
