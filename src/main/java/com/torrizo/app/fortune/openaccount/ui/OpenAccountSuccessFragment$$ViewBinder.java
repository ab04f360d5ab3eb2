/*
 * ButterKnife binder for OpenAccountSuccessFragment. bind looks up three required views in the
 * source and assigns them to the fragment's package-visible fields, and unbind clears the same
 * fields.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class OpenAccountSuccessFragment$$ViewBinder<T extends OpenAccountSuccessFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent from the layout. castView then casts the
        // view to the field's declared type, so the layout's view type must match.
        target.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
        target.goToChargeView = (View) finder.findRequiredView(source, R.id.goto_charge_btn, "field 'goToChargeView'");
        target.textTip = finder.castView((View) finder.findRequiredView(source, R.id.text_success_tip, "field 'textTip'"), R.id.text_success_tip, "field 'textTip'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after unbind means any later use in the fragment hits a
        // NullPointerException instead of a detached view.
        target.titleLayout = null;
        target.goToChargeView = null;
        target.textTip = null;
    }
}
