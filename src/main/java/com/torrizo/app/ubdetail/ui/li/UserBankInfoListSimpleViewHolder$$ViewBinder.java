/*
 * Wires the simple card holder's nine view fields to views found by id under a source and sets all
 * nine back to null on unbind, so the fields hold views only between those two calls.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.RotateTextView;

public class UserBankInfoListSimpleViewHolder$$ViewBinder<T extends UserBankInfoListSimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field name when the id is missing, and castView casts
    // to the field's declared type, reporting the same name on a mismatch.
    target.ubListSimpleBankName = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_bank_name, "field 'ubListSimpleBankName'"), R.id.ub_list_simple_bank_name, "field 'ubListSimpleBankName'");
    // Here castView must yield the custom RotateTextView, so the corner-flag id has to point at
    // that widget in the layout.
    target.ubListSimpleBillCornerFlag = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_left_up_corner_flag, "field 'ubListSimpleBillCornerFlag'"), R.id.ub_list_simple_left_up_corner_flag, "field 'ubListSimpleBillCornerFlag'");
    target.ubListSimpleUserName = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_user_name, "field 'ubListSimpleUserName'"), R.id.ub_list_simple_user_name, "field 'ubListSimpleUserName'");
    target.ubListSimpleAmount = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_amount, "field 'ubListSimpleAmount'"), R.id.ub_list_simple_amount, "field 'ubListSimpleAmount'");
    target.ubBankStateLabel = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_state_label, "field 'ubBankStateLabel'"), R.id.ub_bank_state_label, "field 'ubBankStateLabel'");
    // The day-status field is a ViewGroup, so the view with this id must be a container, not a
    // TextView.
    target.ubListSimpleDayStatus = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_day_status, "field 'ubListSimpleDayStatus'"), R.id.ub_list_simple_day_status, "field 'ubListSimpleDayStatus'");
    target.ubListSimpleDay = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_day, "field 'ubListSimpleDay'"), R.id.ub_list_simple_day, "field 'ubListSimpleDay'");
    target.repayingText = finder.castView((View) finder.findRequiredView(source, R.id.repaying_text, "field 'repayingText'"), R.id.repaying_text, "field 'repayingText'");
    target.ubListBankIcon = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_simple_bank_icon, "field 'ubListBankIcon'"), R.id.ub_list_simple_bank_icon, "field 'ubListBankIcon'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the holder's view references; the views themselves are left
    // untouched.
    target.ubListSimpleBankName = null;
    target.ubListSimpleBillCornerFlag = null;
    target.ubListSimpleUserName = null;
    target.ubListSimpleAmount = null;
    target.ubBankStateLabel = null;
    target.ubListSimpleDayStatus = null;
    target.ubListSimpleDay = null;
    target.repayingText = null;
    target.ubListBankIcon = null;
  }
}
