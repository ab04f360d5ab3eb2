/*
 * Forwards each click that DebouncingOnClickListener lets through to jumpToMaxShoppingCredit on
 * the target UserBillCollectDialog; the base class drops quick repeat taps.
 */
package com.torrizo.app.activities.main.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaxShoppingClickListener extends DebouncingOnClickListener {
  final UserBillCollectDialog$$ViewBinder binder;
  final UserBillCollectDialog target;

  MaxShoppingClickListener(UserBillCollectDialog$$ViewBinder binder, UserBillCollectDialog dialog)
  {
    this.binder = binder;
    this.target = dialog;
  }

  @Override
  public void doClick(View view)
  {
    this.target.jumpToMaxShoppingCredit();
  }
}
