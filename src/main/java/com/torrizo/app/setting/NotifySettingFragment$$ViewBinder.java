/*
 * Looks up the settings fragment's three bound views in its inflated layout and clears them on
 * unbind; the fragment's ButterKnife.bind and unbind calls drive it.
 */
package com.torrizo.app.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class NotifySettingFragment$$ViewBinder<T extends com.torrizo.app.setting.NotifySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all three ids.
    view = (View) finder.findRequiredView(source, R.id.setting_notify_add_go_back_tv, "field 'settingNotifyAddGoBackTv'");
    target.settingNotifyAddGoBackTv = finder.castView(view, R.id.setting_notify_add_go_back_tv, "field 'settingNotifyAddGoBackTv'");
    view = (View) finder.findRequiredView(source, R.id.setting_notify_add_title_tv, "field 'settingNotifyAddTitleTv'");
    target.settingNotifyAddTitleTv = finder.castView(view, R.id.setting_notify_add_title_tv, "field 'settingNotifyAddTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.setting_notify_add_recycler_view, "field 'settingNotifyAddRecyclerView'");
    target.settingNotifyAddRecyclerView = finder.castView(view, R.id.setting_notify_add_recycler_view, "field 'settingNotifyAddRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Once unbind has cleared these fields, fragment code must not use the views after
    // onDestroyView.
    target.settingNotifyAddGoBackTv = null;
    target.settingNotifyAddTitleTv = null;
    target.settingNotifyAddRecyclerView = null;
  }
}
