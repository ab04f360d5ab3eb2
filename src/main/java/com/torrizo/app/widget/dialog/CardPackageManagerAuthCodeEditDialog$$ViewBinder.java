/*
 * Copies the five views of the authorization-code dialog onto its package-visible fields and
 * clears them again. bind looks each view up by resource id in the source and casts it to the
 * field's declared type; the quoted text names the field in the error ButterKnife raises when a
 * required view is absent. unbind nulls the same five fields, so the two methods must stay in step
 * whenever a bound field is added or removed.
 */
package com.torrizo.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class CardPackageManagerAuthCodeEditDialog$$ViewBinder<T extends CardPackageManagerAuthCodeEditDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, this) in the dialog constructor, after the layout has
   * been set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_pkg_auth_code_tip, "field 'cardPkgAuthCodeTip'");
    target.cardPkgAuthCodeTip = finder.castView(view, R.id.card_pkg_auth_code_tip, "field 'cardPkgAuthCodeTip'");
    view = finder.findRequiredView(source, R.id.card_pkg_auth_code_input, "field 'cardPkgAuthCodeInput'");
    target.cardPkgAuthCodeInput = finder.castView(view, R.id.card_pkg_auth_code_input, "field 'cardPkgAuthCodeInput'");
    view = finder.findRequiredView(source, R.id.card_pkg_auth_code_cancel, "field 'cardPkgAuthCodeCancel'");
    target.cardPkgAuthCodeCancel = finder.castView(view, R.id.card_pkg_auth_code_cancel, "field 'cardPkgAuthCodeCancel'");
    view = finder.findRequiredView(source, R.id.card_pkg_auth_code_next_step, "field 'cardPkgAuthCodeNextStep'");
    target.cardPkgAuthCodeNextStep = finder.castView(view, R.id.card_pkg_auth_code_next_step, "field 'cardPkgAuthCodeNextStep'");
    view = finder.findRequiredView(source, R.id.verify_code_image, "field 'verifyCodeImage'");
    target.verifyCodeImage = finder.castView(view, R.id.verify_code_image, "field 'verifyCodeImage'");
  }

  @Override public void unbind(T target) {
    target.cardPkgAuthCodeTip = null;
    target.cardPkgAuthCodeInput = null;
    target.cardPkgAuthCodeCancel = null;
    target.cardPkgAuthCodeNextStep = null;
    target.verifyCodeImage = null;
  }
}
