/*
 * Connects the nine fields of a JingdongSimpleViewHolder to views found by id under the row's
 * source, casting each to the field's type, and clears the same nine fields in unbind. Its
 * id-to-field pairs mirror the @Bind annotations on the holder and must change together with them.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.RotateTextView;

public class JingdongSimpleViewHolder$$ViewBinder<T extends JingdongSimpleViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws, naming the quoted field, when the id is absent or the view has
        // another type. A layout that lacks any of these ids cannot be used with this holder.
        view = finder.findRequiredView(source, R.id.ub_list_simple_bank_name, "field 'ubListSimpleBankName'");
        target.ubListSimpleBankName = finder.castView(view, R.id.ub_list_simple_bank_name, "field 'ubListSimpleBankName'");

        view = finder.findRequiredView(source, R.id.ub_list_simple_left_up_corner_flag, "field 'ubListSimpleBillCornerFlag'");
        target.ubListSimpleBillCornerFlag = finder.castView(view, R.id.ub_list_simple_left_up_corner_flag, "field 'ubListSimpleBillCornerFlag'");

        view = finder.findRequiredView(source, R.id.ub_list_simple_user_name, "field 'ubListSimpleUserName'");
        target.ubListSimpleUserName = finder.castView(view, R.id.ub_list_simple_user_name, "field 'ubListSimpleUserName'");

        // center_layout must be some ViewGroup, because the field it is stored into is typed as
        // one.
        view = finder.findRequiredView(source, R.id.center_layout, "field 'centerLayout'");
        target.centerLayout = finder.castView(view, R.id.center_layout, "field 'centerLayout'");

        view = finder.findRequiredView(source, R.id.baitiao_period_info_text, "field 'baitiaoPeriodInfoText'");
        target.baitiaoPeriodInfoText = finder.castView(view, R.id.baitiao_period_info_text, "field 'baitiaoPeriodInfoText'");

        view = finder.findRequiredView(source, R.id.ub_list_simple_amount, "field 'ubListSimpleAmount'");
        target.ubListSimpleAmount = finder.castView(view, R.id.ub_list_simple_amount, "field 'ubListSimpleAmount'");

        view = finder.findRequiredView(source, R.id.ub_bank_state_label, "field 'ubBankStateLabel'");
        target.ubBankStateLabel = finder.castView(view, R.id.ub_bank_state_label, "field 'ubBankStateLabel'");

        view = finder.findRequiredView(source, R.id.ub_list_simple_day, "field 'ubListSimpleDay'");
        target.ubListSimpleDay = finder.castView(view, R.id.ub_list_simple_day, "field 'ubListSimpleDay'");

        // The icon id ub_list_simple_bank_icon is stored in ubListBankIcon, a field name without
        // "Simple".
        view = finder.findRequiredView(source, R.id.ub_list_simple_bank_icon, "field 'ubListBankIcon'");
        target.ubListBankIcon = finder.castView(view, R.id.ub_list_simple_bank_icon, "field 'ubListBankIcon'");
    }

    @Override
    public void unbind(T target) {
       // Setting every field to null releases the row's views, so bind must run again before the
       // holder is used.
       target.ubListSimpleBankName = null;
       target.ubListSimpleBillCornerFlag = null;
       target.ubListSimpleUserName = null;
       target.centerLayout = null;
       target.baitiaoPeriodInfoText = null;
       target.ubListSimpleAmount = null;
       target.ubBankStateLabel = null;
       target.ubListSimpleDay = null;
       target.ubListBankIcon = null;
    }
}
