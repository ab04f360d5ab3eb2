/*
 * Binds the dialog's confirm and cancel TextViews by id from its inflated layout, throwing through
 * findRequiredView when either is absent; unbind clears both fields so the dialog keeps no view
 * references afterwards.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class JDBaiTiaoSetRepayStatusConfirmDialog$$ViewBinder<T extends JDBaiTiaoSetRepayStatusConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.confirmText = finder.castView((View) finder.findRequiredView(source, R.id.confirm_text, "field 'confirmText'"), R.id.confirm_text, "field 'confirmText'");
    target.cancelText = finder.castView((View) finder.findRequiredView(source, R.id.cancel_text, "field 'cancelText'"), R.id.cancel_text, "field 'cancelText'");
  }

  @Override
  public void unbind(T target) {
    target.confirmText = null;
    target.cancelText = null;
  }
}
