/*
 * Binds the four views of the card image detail fragment by resource id and releases them again.
 * bind finds each id in the source with findRequiredView, which is meant for views that must be
 * present in the layout, and casts the result to the field's declared type. unbind sets the same
 * four fields to null, so the fragment keeps no view references once its view is gone.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class BankCardImageDetailFragment$$ViewBinder<T extends BankCardImageDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names are the descriptions ButterKnife puts in its error message when a
   * lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_pkg_card_image_change, "field 'cardPkgCardImageChange'");
    target.cardPkgCardImageChange = finder.castView(view, R.id.card_pkg_card_image_change, "field 'cardPkgCardImageChange'");
    view = finder.findRequiredView(source, R.id.card_pkg_card_image_del, "field 'cardPkgCardImageDel'");
    target.cardPkgCardImageDel = finder.castView(view, R.id.card_pkg_card_image_del, "field 'cardPkgCardImageDel'");
    view = finder.findRequiredView(source, R.id.card_pkg_card_image, "field 'cardPkgCardImage'");
    target.cardPkgCardImage = finder.castView(view, R.id.card_pkg_card_image, "field 'cardPkgCardImage'");
    view = finder.findRequiredView(source, R.id.card_pkg_card_image_tip, "field 'cardPkgCardImageTip'");
    target.cardPkgCardImageTip = finder.castView(view, R.id.card_pkg_card_image_tip, "field 'cardPkgCardImageTip'");
  }

  @Override public void unbind(T target) {
    target.cardPkgCardImageChange = null;
    target.cardPkgCardImageDel = null;
    target.cardPkgCardImage = null;
    target.cardPkgCardImageTip = null;
  }
}
