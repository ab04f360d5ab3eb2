/*
 * ButterKnife binder for SetPasswordFragment that fills five package-visible fields from required
 * layout ids in bind and nulls the same five in unbind. Bind only after the fragment's layout has
 * been inflated, or the lookups fail.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class SetPasswordFragment$$ViewBinder<T extends SetPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // step_view must be a StepNoticeView, or the field's declared type, in the layout;
        // castView fails on a mismatch.
        target.stepNoticeView = finder.castView((View) finder.findRequiredView(source, R.id.step_view, "field 'stepNoticeView'"), R.id.step_view, "field 'stepNoticeView'");
        target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        // finishBtn is typed as plain View, so it is assigned without a castView check.
        target.finishBtn = (View) finder.findRequiredView(source, R.id.finish_btn, "field 'finishBtn'");
        target.confirmPasswordEditText = finder.castView((View) finder.findRequiredView(source, R.id.confirm_password_edit, "field 'confirmPasswordEditText'"), R.id.confirm_password_edit, "field 'confirmPasswordEditText'");
        target.passWordEditText = finder.castView((View) finder.findRequiredView(source, R.id.password_input_edit, "field 'passWordEditText'"), R.id.password_input_edit, "field 'passWordEditText'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound reference, so the fragment does not hold its views after they are
        // gone.
        target.stepNoticeView = null;
        target.titleLayout = null;
        target.finishBtn = null;
        target.confirmPasswordEditText = null;
        target.passWordEditText = null;
    }
}
