/*
 * Looks up the four views of an income child row by resource id and stores them in the matching
 * fields of an IncomeChildViewHold, and sets those fields back to null on unbind. The three text
 * views are cast to TextView after lookup, while the background field keeps the plain View.
 */
package com.torrizo.app.fortune.sheet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class IncomeChildViewHold$$ViewBinder<T extends IncomeChildViewHold> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent from the source,
        // so each of these ids must exist in the child row layout.
        target.tvDate = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_income_child_time, "field 'tvDate'"), R.id.fortune_income_child_time , "field 'tvDate'");
        target.tvRate = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_income_child_rate, "field 'tvRate'"), R.id.fortune_income_child_rate , "field 'tvRate'");
        target.tvLine = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_income_child_v_line, "field 'tvLine'"), R.id.fortune_income_child_v_line , "field 'tvLine'");
        target.tvBackgroud = (View) finder.findRequiredView(source, R.id.fortune_income_child, "field 'tvBackgroud'");
    }

    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.tvRate = null;
        target.tvLine = null;
        target.tvBackgroud = null;
    }
}
