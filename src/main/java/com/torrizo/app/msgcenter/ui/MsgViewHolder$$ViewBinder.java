/*
 * Binds the pull-to-refresh list and the no-data view of the message layout to MsgViewHolder's
 * fields, and clears both on unbind.
 */
package com.torrizo.app.msgcenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MsgViewHolder$$ViewBinder<T extends MsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_user_center_list, "field 'msgUserCenterList'");
    target.msgUserCenterList = finder.castView(view, R.id.msg_user_center_list, "field 'msgUserCenterList'");
    view = finder.findRequiredView(source, R.id.msg_user_center_no_data, "field 'msgUserCenterNoDataView'");
    // No castView is needed here because the field is declared as a plain View.
    target.msgUserCenterNoDataView = view;
  }

  @Override public void unbind(T target) {
    target.msgUserCenterList = null;
    target.msgUserCenterNoDataView = null;
  }
}
