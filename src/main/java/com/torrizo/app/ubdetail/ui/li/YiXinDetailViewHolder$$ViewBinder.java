/*
 * Connects the eleven views of the installment loan detail row to YiXinDetailViewHolder's fields
 * and clears them again. bind looks up each view by id in source, casts it to the field's declared
 * type and assigns it to target. unbind sets the same eleven fields back to null. A missing id or
 * a view of the wrong type makes the lookup fail with the quoted field description, so the layout
 * and the holder's @Bind annotations must stay in step with this class.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * The type parameter T lets the binder accept subclasses of the holder, since it only writes
 * fields the holder declares.
 */
public class YiXinDetailViewHolder$$ViewBinder<T extends YiXinDetailViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each result is cast and stored
        // before the next lookup overwrites it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_icon, "field 'yixinDetailIcon'");
        target.yixinDetailIcon = (ImageView) finder.castView(view, R.id.yixin_detail_icon, "field 'yixinDetailIcon'");
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_name, "field 'yixinDetailName'");
        target.yixinDetailName = (TextView) finder.castView(view, R.id.yixin_detail_name, "field 'yixinDetailName'");
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_state_label, "field 'yixinDetailStateLabel'");
        target.yixinDetailStateLabel = (TextView) finder.castView(view, R.id.yixin_detail_state_label, "field 'yixinDetailStateLabel'");
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_day, "field 'yixinDetailDay'");
        target.yixinDetailDay = (TextView) finder.castView(view, R.id.yixin_detail_day, "field 'yixinDetailDay'");
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_circle, "field 'yixinDetailCircle'");
        target.yixinDetailCircle = (TextView) finder.castView(view, R.id.yixin_detail_circle, "field 'yixinDetailCircle'");
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_due_pay_date, "field 'yixinDetailDuePayDate'");
        target.yixinDetailDuePayDate = (TextView) finder.castView(view, R.id.yixin_detail_due_pay_date, "field 'yixinDetailDuePayDate'");
        // load_count and load_count_amount are separate ids. Swapping them would exchange the term
        // text and the total amount in the row.
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_load_count, "field 'yixinDetailLoadCount'");
        target.yixinDetailLoadCount = (TextView) finder.castView(view, R.id.yixin_detail_load_count, "field 'yixinDetailLoadCount'");
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_load_count_amount, "field 'yixinDetailLoadCountAmount'");
        target.yixinDetailLoadCountAmount = (TextView) finder.castView(view, R.id.yixin_detail_load_count_amount, "field 'yixinDetailLoadCountAmount'");
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_amount, "field 'yixinDetailAmount'");
        target.yixinDetailAmount = (TextView) finder.castView(view, R.id.yixin_detail_amount, "field 'yixinDetailAmount'");
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_pay_and_state, "field 'yixinDetailPayAndState'");
        target.yixinDetailPayAndState = (TextView) finder.castView(view, R.id.yixin_detail_pay_and_state, "field 'yixinDetailPayAndState'");
        // The day description view is required like the others even though the holder may hide it,
        // because a hidden view must still exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.yixin_detail_day_des, "field 'yixinDetailDayDes'");
        target.yixinDetailDayDes = (TextView) finder.castView(view, R.id.yixin_detail_day_des, "field 'yixinDetailDayDes'");
    }

    @Override
    public void unbind(T target) {
        target.yixinDetailIcon = null;
        target.yixinDetailName = null;
        target.yixinDetailStateLabel = null;
        target.yixinDetailDay = null;
        target.yixinDetailCircle = null;
        target.yixinDetailDuePayDate = null;
        target.yixinDetailLoadCount = null;
        target.yixinDetailLoadCountAmount = null;
        target.yixinDetailAmount = null;
        target.yixinDetailPayAndState = null;
        target.yixinDetailDayDes = null;
    }
}
