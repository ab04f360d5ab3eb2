/*
 * Binds the five views of the identity step to VerifyIdentityFragment's fields by resource id, and
 * clears them again on unbind.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class VerifyIdentityFragment$$ViewBinder<T extends VerifyIdentityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout lacks the id, so
    // every id used here must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.step_view, "field 'stepNoticeView'");
    target.stepNoticeView = finder.castView(view, R.id.step_view, "field 'stepNoticeView'");

    view = (View) finder.findRequiredView(source, R.id.name_input_edit, "field 'nameInputEdit'");
    target.nameInputEdit = finder.castView(view, R.id.name_input_edit, "field 'nameInputEdit'");

    view = (View) finder.findRequiredView(source, R.id.identity_input_edit, "field 'identityInputEdit'");
    target.identityInputEdit = finder.castView(view, R.id.identity_input_edit, "field 'identityInputEdit'");

    view = (View) finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn'");
    target.nextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");

    view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
  }

  /**
   * Nulls every bound field so the fragment holds no views after its view is destroyed; fragment
   * code such as updateNextButtonState checks these fields for null before using them.
   */
  @Override public void unbind(T target) {
    target.stepNoticeView = null;
    target.nameInputEdit = null;
    target.identityInputEdit = null;
    target.nextStepBtn = null;
    target.titleLayout = null;
  }
}
