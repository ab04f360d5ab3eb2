/*
 * Binds the five ShareRedMoneyDialog fields to their views by id and nulls them again on unbind.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ShareRedMoneyDialog$$ViewBinder<T extends ShareRedMoneyDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView uses the quoted field description to report a missing view; three views
   * are also cast to ImageView or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelView'");
    target.cancelView = view;
    view = finder.findRequiredView(source, R.id.share_redbag_layout, "field 'confirmView'");
    target.confirmView = view;
    view = finder.findRequiredView(source, R.id.ImageView_Banner, "field 'imageViewBanner'");
    target.imageViewBanner = (ImageView) finder.castView(view, R.id.ImageView_Banner, "field 'imageViewBanner'");
    view = finder.findRequiredView(source, R.id.TextView_Title, "field 'textViewTitle'");
    target.textViewTitle = (TextView) finder.castView(view, R.id.TextView_Title, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.TextView_Title_Two, "field 'textViewTitleTwo'");
    target.textViewTitleTwo = (TextView) finder.castView(view, R.id.TextView_Title_Two, "field 'textViewTitleTwo'");
  }

  /**
   * Nulling the fields drops the dialog's view references.
   */
  @Override public void unbind(final T target) {
    target.cancelView = null;
    target.confirmView = null;
    target.imageViewBanner = null;
    target.textViewTitle = null;
    target.textViewTitleTwo = null;
  }
}
