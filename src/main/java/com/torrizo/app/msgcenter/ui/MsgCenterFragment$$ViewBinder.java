/*
 * Binds the five views of the message-center fragment to the target's fields by resource id, and
 * clears them again on unbind.
 */
package com.torrizo.app.msgcenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MsgCenterFragment$$ViewBinder<T extends MsgCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView looks up each view and fails with the given field description when the id is
   * absent. castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_user_center_back, "field 'msgUserCenterBack'");
    target.msgUserCenterBack = finder.castView(view, R.id.msg_user_center_back, "field 'msgUserCenterBack'");
    view = finder.findRequiredView(source, R.id.msg_user_center_view_pager, "field 'msgViewPager'");
    target.msgViewPager = finder.castView(view, R.id.msg_user_center_view_pager, "field 'msgViewPager'");
    view = finder.findRequiredView(source, R.id.msg_hot_new_1, "field 'msgHotNew'");
    target.msgHotNew = finder.castView(view, R.id.msg_hot_new_1, "field 'msgHotNew'");
    view = finder.findRequiredView(source, R.id.msg_tab, "field 'msgTab'");
    target.msgTab = finder.castView(view, R.id.msg_tab, "field 'msgTab'");
    view = finder.findRequiredView(source, R.id.msg_notic_2, "field 'msgNotic'");
    target.msgNotic = finder.castView(view, R.id.msg_notic_2, "field 'msgNotic'");
  }

  /**
   * Nulls every bound field so the target keeps no references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.msgUserCenterBack = null;
    target.msgViewPager = null;
    target.msgHotNew = null;
    target.msgTab = null;
    target.msgNotic = null;
  }
}
