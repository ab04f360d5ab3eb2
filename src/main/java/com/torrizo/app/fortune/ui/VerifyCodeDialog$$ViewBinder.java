/*
 * Connects the five views of a VerifyCodeDialog by id: the notice text, the code input, the
 * get-code text that also serves as the resend control, and the cancel and confirm buttons. bind
 * casts each required view into its field, and unbind clears all of them.
 */
package com.torrizo.app.fortune.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class VerifyCodeDialog$$ViewBinder<T extends VerifyCodeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id, so the layout must
    // contain all five views.
    view = finder.findRequiredView(source, R.id.verify_code_notice_textview, "field 'noticeTextView'");
    target.noticeTextView = finder.castView(view, R.id.verify_code_notice_textview, "field 'noticeTextView'");
    view = finder.findRequiredView(source, R.id.verify_code_edit_text, "field 'verifyCodeEditText'");
    target.verifyCodeEditText = finder.castView(view, R.id.verify_code_edit_text, "field 'verifyCodeEditText'");
    view = finder.findRequiredView(source, R.id.get_verify_code_text_view, "field 'getVerifyCodeTextView'");
    target.getVerifyCodeTextView = finder.castView(view, R.id.get_verify_code_text_view, "field 'getVerifyCodeTextView'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
  }

  @Override
  public void unbind(T target) {
    target.noticeTextView = null;
    target.verifyCodeEditText = null;
    target.getVerifyCodeTextView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
  }
}
