/*
 * Binds the two text views of a bank authorization row, the auth time and the sync view, by
 * resource id. Both must be present in the layout. unbind sets both fields to null.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankAuthViewHolder$$ViewBinder<T extends UserBankAuthViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ub_detail_auth_time, "field 'ubDetailBankAuthTime'");
    target.ubDetailBankAuthTime = finder.castView(view, R.id.ub_detail_auth_time, "field 'ubDetailBankAuthTime'");
    view = finder.findRequiredView(source, R.id.ub_detail_auth_sync_enbank, "field 'ubDetailBankAuthSync'");
    target.ubDetailBankAuthSync = finder.castView(view, R.id.ub_detail_auth_sync_enbank, "field 'ubDetailBankAuthSync'");
  }

  @Override public void unbind(T target) {
    target.ubDetailBankAuthTime = null;
    target.ubDetailBankAuthSync = null;
  }
}
