/*
 * Looks up the three views of an income group row by resource id, stores them in an
 * IncomeGroupViewHold, and sets the fields back to null on unbind.
 */
package com.torrizo.app.fortune.sheet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class IncomeGroupViewHold$$ViewBinder<T extends IncomeGroupViewHold> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvDate = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_income_group_time, "field 'tvDate'"), R.id.fortune_income_group_time , "field 'tvDate'");
        target.tvRate = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_income_group_rate, "field 'tvRate'"), R.id.fortune_income_group_rate , "field 'tvRate'");
        // Unlike the two text fields, the background is kept as a plain View with no cast, and a
        // missing id fails with the quoted field name.
        target.tvBackgroud = (View) finder.findRequiredView(source, R.id.fortune_income_group, "field 'tvBackgroud'");
    }

    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.tvRate = null;
        target.tvBackgroud = null;
    }
}
