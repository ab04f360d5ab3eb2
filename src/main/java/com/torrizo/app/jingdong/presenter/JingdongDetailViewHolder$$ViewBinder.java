/*
 * Connects the fields of a JingdongDetailViewHolder to the views of its row layout and disconnects
 * them again, using ButterKnife's Finder. bind looks up each id under source, casts the found view
 * to the field's type and stores it on the target. unbind sets the same thirteen fields back to
 * null. The id-to-field pairs mirror the @Bind annotations on the holder, so a field added,
 * removed or renamed there has to change in both methods here.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.RotateTextView;

public class JingdongDetailViewHolder$$ViewBinder<T extends JingdongDetailViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup, because each view is only needed until it has
        // been cast and stored.
        View view;
        // findRequiredView throws when the id is not found under source, and the quoted text names
        // the field in that message. Keep the text in step with the field the view is stored into.
        view = finder.findRequiredView(source, R.id.ub_detail_bank_icon, "field 'ubDetailBankIcon'");
        // castView throws, again naming the field, if the found view is not of the field's type;
        // for example, this one fails if ub_detail_bank_icon is not an ImageView.
        target.ubDetailBankIcon = finder.castView(view, R.id.ub_detail_bank_icon, "field 'ubDetailBankIcon'");

        view = finder.findRequiredView(source, R.id.ub_detail_bank_name, "field 'ubDetailBankName'");
        target.ubDetailBankName = finder.castView(view, R.id.ub_detail_bank_name, "field 'ubDetailBankName'");

        // The layout id and the field name differ here. The mapping is made by id alone, and the
        // name only appears in error messages.
        view = finder.findRequiredView(source, R.id.ub_detail_left_up_corner_flag, "field 'ubDetailBillCornerFlag'");
        target.ubDetailBillCornerFlag = finder.castView(view, R.id.ub_detail_left_up_corner_flag, "field 'ubDetailBillCornerFlag'");

        // ub_detail_day_des is stored in ubDayDes, and ub_detail_day is stored further down in
        // ubDetailDay; keep the two apart when editing.
        view = finder.findRequiredView(source, R.id.ub_detail_day_des, "field 'ubDayDes'");
        target.ubDayDes = finder.castView(view, R.id.ub_detail_day_des, "field 'ubDayDes'");

        // ub_bank_state_label has the same id as in the simple row layout, but the lookup only
        // searches this row's source.
        view = finder.findRequiredView(source, R.id.ub_bank_state_label, "field 'ubBankStateLabel'");
        target.ubBankStateLabel = finder.castView(view, R.id.ub_bank_state_label, "field 'ubBankStateLabel'");

        view = finder.findRequiredView(source, R.id.ub_detail_day, "field 'ubDetailDay'");
        target.ubDetailDay = finder.castView(view, R.id.ub_detail_day, "field 'ubDetailDay'");

        view = finder.findRequiredView(source, R.id.ub_detail_bill_circle, "field 'ubDetailBillCircle'");
        target.ubDetailBillCircle = finder.castView(view, R.id.ub_detail_bill_circle, "field 'ubDetailBillCircle'");

        view = finder.findRequiredView(source, R.id.ub_detail_bill_no_out_amount, "field 'ubDetailBillNoOutAmount'");
        target.ubDetailBillNoOutAmount = finder.castView(view, R.id.ub_detail_bill_no_out_amount, "field 'ubDetailBillNoOutAmount'");

        view = finder.findRequiredView(source, R.id.ub_detail_bill_interest_day, "field 'ubDetailBillInterestDay'");
        target.ubDetailBillInterestDay = finder.castView(view, R.id.ub_detail_bill_interest_day, "field 'ubDetailBillInterestDay'");

        view = finder.findRequiredView(source, R.id.baitiao_deal_info, "field 'baiTiaoDealInfo'");
        target.baiTiaoDealInfo = finder.castView(view, R.id.baitiao_deal_info, "field 'baiTiaoDealInfo'");

        view = finder.findRequiredView(source, R.id.ub_detail_bill_cur_label, "field 'ubDetailBillCurLabel'");
        target.ubDetailBillCurLabel = finder.castView(view, R.id.ub_detail_bill_cur_label, "field 'ubDetailBillCurLabel'");

        view = finder.findRequiredView(source, R.id.ub_detail_bill_cur_amount, "field 'ubDetailBillCurAmount'");
        target.ubDetailBillCurAmount = finder.castView(view, R.id.ub_detail_bill_cur_amount, "field 'ubDetailBillCurAmount'");

        view = finder.findRequiredView(source, R.id.ub_detail_pay_and_state, "field 'ubDetailPayAndState'");
        target.ubDetailPayAndState = finder.castView(view, R.id.ub_detail_pay_and_state, "field 'ubDetailPayAndState'");
    }

    @Override
    public void unbind(T target) {
       // Nulling every field drops the holder's references to the row's views, so a holder kept
       // longer than its row does not hold that view tree. The fields stay null until bind runs
       // again.
       target.ubDetailBankIcon = null;
       target.ubDetailBankName = null;
       target.ubDetailBillCornerFlag = null;
       target.ubDayDes = null;
       target.ubBankStateLabel = null;
       target.ubDetailDay = null;
       target.ubDetailBillCircle = null;
       target.ubDetailBillNoOutAmount = null;
       target.ubDetailBillInterestDay = null;
       target.baiTiaoDealInfo = null;
       target.ubDetailBillCurLabel = null;
       target.ubDetailBillCurAmount = null;
       target.ubDetailPayAndState = null;
    }
}
