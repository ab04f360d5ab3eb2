/*
 * Fills and clears the five view fields of a RecordDetailHoldView: a line image, an icon
 * FontTextView, time and tip text views, and a RelativeLayout. bind finds each view by id in
 * source and casts it to its field's type, naming the field in the error raised when a view is
 * missing. unbind sets all five back to null.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.FontTextView;

public class RecordDetailHoldView$$ViewBinder<T extends RecordDetailHoldView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each cast follows the field's declared type. A layout that uses another view class at
        // one of these ids therefore fails here when the holder is built.
        target.recordDetailHLine = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_h_line, "field 'recordDetailHLine'"), R.id.record_detail_h_line, "field 'recordDetailHLine'");
        target.recordDetailLeftIcon = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_left_icon, "field 'recordDetailLeftIcon'"), R.id.record_detail_left_icon, "field 'recordDetailLeftIcon'");
        target.recordDetailLeftTime = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_left_time, "field 'recordDetailLeftTime'"), R.id.record_detail_left_time, "field 'recordDetailLeftTime'");
        target.recordDetailLeftTip = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_left_tip, "field 'recordDetailLeftTip'"), R.id.record_detail_left_tip, "field 'recordDetailLeftTip'");
        target.rechargeSuccessContain = finder.castView((View) finder.findRequiredView(source, R.id.recharge_success_contain, "field 'rechargeSuccessContain'"), R.id.recharge_success_contain, "field 'rechargeSuccessContain'");
    }

    @Override public void unbind(T target) {
        target.recordDetailHLine = null;
        target.recordDetailLeftIcon = null;
        target.recordDetailLeftTime = null;
        target.recordDetailLeftTip = null;
        target.rechargeSuccessContain = null;
    }
}
