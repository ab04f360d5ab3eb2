/*
 * Copies the debit header's own views from the source into DebitCardHeaderViewHolder's fields by
 * resource id, on top of the base binder that fills the inherited card views, and clears them
 * again on unbind.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class DebitCardHeaderViewHolder$$ViewBinder<T extends DebitCardHeaderViewHolder> extends BaseCardImageHolder$$ViewBinder<T> {
  /**
   * super.bind runs first so the inherited fields are set as well. findRequiredView fails with the
   * quoted field name in its error when an id is absent from the layout; castView adds a type
   * check for fields declared as ImageView or TextView, while the plain View fields skip that
   * check.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.debitSideChange1 = finder.findRequiredView(source, R.id.debit_change_side_1, "field 'debitSideChange1'");
    target.debitSideChange2 = finder.findRequiredView(source, R.id.debit_change_side_2, "field 'debitSideChange2'");
    target.debitBankIconCopy = finder.findRequiredView(source, R.id.debit_bank_icon_copy, "field 'debitBankIconCopy'");
    target.debitBankIcon = finder.castView(finder.findRequiredView(source, R.id.debit_bank_icon, "field 'debitBankIcon'"), R.id.debit_bank_icon, "field 'debitBankIcon'");
    target.debitBankName = finder.castView(finder.findRequiredView(source, R.id.debit_bank_name, "field 'debitBankName'"), R.id.debit_bank_name, "field 'debitBankName'");
    target.debitBankNo = finder.castView(finder.findRequiredView(source, R.id.debit_bank_no, "field 'debitBankNo'"), R.id.debit_bank_no, "field 'debitBankNo'");
    target.debitBankAddressEdit = finder.castView(finder.findRequiredView(source, R.id.debit_bank_address_edit, "field 'debitBankAddressEdit'"), R.id.debit_bank_address_edit, "field 'debitBankAddressEdit'");
    target.debitBankAddressEditLayout = finder.findRequiredView(source, R.id.debit_bank_address_edit_layout, "field 'debitBankAddressEditLayout'");
    target.debitBankOpenAddress = finder.castView(finder.findRequiredView(source, R.id.debit_bank_open_address, "field 'debitBankOpenAddress'"), R.id.debit_bank_open_address, "field 'debitBankOpenAddress'");
    target.debitBankUserName = finder.castView(finder.findRequiredView(source, R.id.debit_bank_user_name, "field 'debitBankUserName'"), R.id.debit_bank_user_name, "field 'debitBankUserName'");
  }

  /**
   * Clears this class's fields after the base binder clears its own, so the holder keeps no view
   * references once ButterKnife.unbind runs from the holder's release().
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.debitSideChange1 = null;
    target.debitSideChange2 = null;
    target.debitBankIconCopy = null;
    target.debitBankIcon = null;
    target.debitBankName = null;
    target.debitBankNo = null;
    target.debitBankAddressEdit = null;
    target.debitBankAddressEditLayout = null;
    target.debitBankOpenAddress = null;
    target.debitBankUserName = null;
  }
}
