/*
 * Binds and releases the seven view fields of HuabeiSimpleViewHolder; ButterKnife.bind in that
 * holder's constructor finds this class by its name.
 */
package com.torrizo.app.huabei.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.widget.RotateTextView;

public class HuabeiSimpleViewHolder$$ViewBinder<T extends HuabeiSimpleViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.ubListSimpleBankName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_bank_name, "field 'ubListSimpleBankName'"), R.id.ub_list_simple_bank_name, "field 'ubListSimpleBankName'");
        // The flag is under ub_list_simple_left_up_corner_flag and must be a RotateTextView,
        // because the holder calls setFlagColor on it.
        target.ubListSimpleBillCornerFlag = (RotateTextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_left_up_corner_flag, "field 'ubListSimpleBillCornerFlag'"), R.id.ub_list_simple_left_up_corner_flag, "field 'ubListSimpleBillCornerFlag'");
        target.ubListSimpleUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_user_name, "field 'ubListSimpleUserName'"), R.id.ub_list_simple_user_name, "field 'ubListSimpleUserName'");
        target.ubListSimpleAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_amount, "field 'ubListSimpleAmount'"), R.id.ub_list_simple_amount, "field 'ubListSimpleAmount'");
        target.ubBankStateLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_state_label, "field 'ubBankStateLabel'"), R.id.ub_bank_state_label, "field 'ubBankStateLabel'");
        target.ubListSimpleDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_day, "field 'ubListSimpleDay'"), R.id.ub_list_simple_day, "field 'ubListSimpleDay'");
        // ubListBankIcon reads id ub_list_simple_bank_icon, and the holder loads the bank logo
        // into it.
        target.ubListBankIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_bank_icon, "field 'ubListBankIcon'"), R.id.ub_list_simple_bank_icon, "field 'ubListBankIcon'");
    }

    @Override
    public void unbind(T target) {
        target.ubListSimpleBankName = null;
        target.ubListSimpleBillCornerFlag = null;
        target.ubListSimpleUserName = null;
        target.ubListSimpleAmount = null;
        target.ubBankStateLabel = null;
        target.ubListSimpleDay = null;
        target.ubListBankIcon = null;
    }
}
