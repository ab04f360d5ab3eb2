/*
 * Binds the five view fields of AddCardRecycleAdapter.ViewHolder by resource id. For each id,
 * findRequiredView looks up a view that must exist under source, and castView stores it in the
 * matching field. The string passed with each call names that field in the error raised if the
 * lookup or cast fails.
 */
package com.torrizo.app.activities.main.addcard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class AddCardRecycleAdapter$ViewHolder$$ViewBinder<T extends AddCardRecycleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_image, "field 'Icon'");
    target.Icon = finder.castView(view, R.id.icon_image, "field 'Icon'");
    view = finder.findRequiredView(source, R.id.TextView_Title, "field 'Title'");
    target.Title = finder.castView(view, R.id.TextView_Title, "field 'Title'");
    view = finder.findRequiredView(source, R.id.TextView_Des, "field 'Desc'");
    target.Desc = finder.castView(view, R.id.TextView_Des, "field 'Desc'");
    view = finder.findRequiredView(source, R.id.TextView_RedPoint, "field 'Point'");
    target.Point = finder.castView(view, R.id.TextView_RedPoint, "field 'Point'");
    view = finder.findRequiredView(source, R.id.LinearLayout_Import_Item, "field 'LinearItem'");
    target.LinearItem = finder.castView(view, R.id.LinearLayout_Import_Item, "field 'LinearItem'");
  }

  /**
   * Setting every field back to null drops the holder's references to the row's views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.Icon = null;
    target.Title = null;
    target.Desc = null;
    target.Point = null;
    target.LinearItem = null;
  }
}
