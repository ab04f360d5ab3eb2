/*
 * Wires a ChooseCityDialog's two wheel views and its confirm button from the dialog's layout, so
 * bind needs the content view to be set already. unbind drops all three references.
 */
package com.torrizo.app.fortune.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

import kankan.wheel.widget.WheelView;

public class ChooseCityDialog$$ViewBinder<T extends ChooseCityDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.province_wheelview, "field 'provinceWheelView'");
    target.provinceWheelView = finder.castView(view, R.id.province_wheelview, "field 'provinceWheelView'");
    view = finder.findRequiredView(source, R.id.city_wheelview, "field 'cityWheelView'");
    target.cityWheelView = finder.castView(view, R.id.city_wheelview, "field 'cityWheelView'");
    view = finder.findRequiredView(source, R.id.choose_city_confirm_btn, "field 'confirmBtn'");
    // No cast is needed here because the confirm field is declared as a plain View.
    target.confirmBtn = view;
  }

  @Override
  public void unbind(T target) {
    target.provinceWheelView = null;
    target.cityWheelView = null;
    target.confirmBtn = null;
  }
}
