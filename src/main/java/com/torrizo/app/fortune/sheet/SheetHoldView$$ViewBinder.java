/*
 * Looks up the four text views of an account flow row by resource id, casts each to TextView and
 * stores it in a SheetHoldView. Unbind sets all four fields back to null.
 */
package com.torrizo.app.fortune.sheet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class SheetHoldView$$ViewBinder<T extends SheetHoldView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when an id is missing, so the row
        // layout must contain all four ids. The amount id has the same name as the one the flow
        // screen uses for its header figure.
        target.nameTextView = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_sheet_name, "field 'nameTextView'"), R.id.fortune_sheet_name , "field 'nameTextView'");
        target.dateTextView = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_sheet_date, "field 'dateTextView'"), R.id.fortune_sheet_date , "field 'dateTextView'");
        target.amountTextView = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_sheet_amount, "field 'amountTextView'"), R.id.fortune_sheet_amount , "field 'amountTextView'");
        target.resultTextView = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fortune_sheet_result, "field 'resultTextView'"), R.id.fortune_sheet_result , "field 'resultTextView'");
    }

    @Override
    public void unbind(T target) {
        target.nameTextView = null;
        target.dateTextView = null;
        target.amountTextView = null;
        target.resultTextView = null;
    }
}
