/*
 * Fills the four TextView fields of a ChargeRecordHoldView from a row view, and clears them again.
 * bind finds each view by id in source, casts it to the field's type and assigns it. The text
 * strings name the field in the error raised when a view is missing. unbind sets every field back
 * to null.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeRecordHoldView$$ViewBinder<T extends ChargeRecordHoldView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null, so a layout lacking any of these ids
        // cannot be bound at all.
        target.nameTextView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_recorde_name, "field 'nameTextView'"), R.id.fortune_charge_recorde_name, "field 'nameTextView'");
        target.dateTextView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_recorde_date, "field 'dateTextView'"), R.id.fortune_charge_recorde_date, "field 'dateTextView'");
        target.amountTextView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_recorde_amount, "field 'amountTextView'"), R.id.fortune_charge_recorde_amount, "field 'amountTextView'");
        target.resultTextView = finder.castView((View) finder.findRequiredView(source, R.id.fortune_charge_recorde_result, "field 'resultTextView'"), R.id.fortune_charge_recorde_result, "field 'resultTextView'");
    }

    @Override public void unbind(T target) {
        target.nameTextView = null;
        target.dateTextView = null;
        target.amountTextView = null;
        target.resultTextView = null;
    }
}
