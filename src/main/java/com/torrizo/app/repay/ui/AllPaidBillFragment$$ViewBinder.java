/*
 * Connects AllPaidBillFragment's five annotated view fields to views in its inflated layout. bind
 * looks each view up by id and casts it to the field's type. unbind clears the same fields, so the
 * fragment keeps no views once its view is destroyed.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.FontTextView;

public class AllPaidBillFragment$$ViewBinder<T extends com.torrizo.app.repay.ui.AllPaidBillFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout missing any of these ids fails here, with the
        // quoted field name in the error, instead of leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.arrow_right_icon, "field 'arrowRightIcon'");
        target.arrowRightIcon = (FontTextView) finder.castView(view, R.id.arrow_right_icon, "field 'arrowRightIcon'");
        view = finder.findRequiredView(source, R.id.set_unpaid_layout, "field 'setUnPaidLayout'");
        target.setUnPaidLayout = (RelativeLayout) finder.castView(view, R.id.set_unpaid_layout, "field 'setUnPaidLayout'");
        view = finder.findRequiredView(source, R.id.part_paid_layout, "field 'partPaidLayout'");
        target.partPaidLayout = (ViewGroup) finder.castView(view, R.id.part_paid_layout, "field 'partPaidLayout'");
        view = finder.findRequiredView(source, R.id.continue_repay_layout, "field 'continueRepayLayout'");
        target.continueRepayLayout = (ViewGroup) finder.castView(view, R.id.continue_repay_layout, "field 'continueRepayLayout'");
        view = finder.findRequiredView(source, R.id.repay_record_list_view, "field 'recordListView'");
        target.recordListView = (ListView) finder.castView(view, R.id.repay_record_list_view, "field 'recordListView'");
    }

    @Override
    public void unbind(T target) {
        target.arrowRightIcon = null;
        target.setUnPaidLayout = null;
        target.partPaidLayout = null;
        target.continueRepayLayout = null;
        target.recordListView = null;
    }
}
