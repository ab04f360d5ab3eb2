/*
 * Binds each @Bind field of WithdrawalHoldView to its view by resource id and nulls them all again
 * on unbind. bind looks every view up in the source with findRequiredView, so a layout missing any
 * of the twelve ids fails during binding with a message naming the field, and castView converts
 * each view to the field's declared type. bankRelativeLayout is the only field stored as a plain
 * View without a cast. unbind reverses bind field by field, releasing the view references held by
 * the target.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class WithdrawalHoldView$$ViewBinder<T extends WithdrawalHoldView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item view passed to ButterKnife.bind from the holder's constructor; each quoted
   * field description is only used in the error text when a view is missing or of the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Assigned without castView because the field's type is View, so any view with this id fits.
    view = finder.findRequiredView(source, R.id.fortune_withdrawal_bank_relative_layout, "field 'bankRelativeLayout'");
    target.bankRelativeLayout = view;
    view = finder.findRequiredView(source, R.id.withdrawal_alter, "field 'withdrawalAlter'");
    target.withdrawalAlter = finder.castView(view, R.id.withdrawal_alter, "field 'withdrawalAlter'");
    view = finder.findRequiredView(source, R.id.fortune_withdrawal_bank_id_image_view, "field 'bankiconImageView'");
    target.bankiconImageView = finder.castView(view, R.id.fortune_withdrawal_bank_id_image_view, "field 'bankiconImageView'");
    view = finder.findRequiredView(source, R.id.fortune_withdrawal_bank_name_text_view, "field 'bankNameTextView'");
    target.bankNameTextView = finder.castView(view, R.id.fortune_withdrawal_bank_name_text_view, "field 'bankNameTextView'");
    view = finder.findRequiredView(source, R.id.fortune_withdrawal_name_on_bank_text_view, "field 'nameOnBankTextView'");
    target.nameOnBankTextView = finder.castView(view, R.id.fortune_withdrawal_name_on_bank_text_view, "field 'nameOnBankTextView'");
    view = finder.findRequiredView(source, R.id.fortune_withdrawal_bank_pay_edit_text, "field 'bankInputMoneyEditText'");
    target.bankInputMoneyEditText = finder.castView(view, R.id.fortune_withdrawal_bank_pay_edit_text, "field 'bankInputMoneyEditText'");
    view = finder.findRequiredView(source, R.id.fortune_withdrawal_bank_agreement_text_view, "field 'bankagreementTextView'");
    target.bankagreementTextView = finder.castView(view, R.id.fortune_withdrawal_bank_agreement_text_view, "field 'bankagreementTextView'");
    view = finder.findRequiredView(source, R.id.fortune_withdrawal_text_view, "field 'tvWithdrawal'");
    target.tvWithdrawal = finder.castView(view, R.id.fortune_withdrawal_text_view, "field 'tvWithdrawal'");
    view = finder.findRequiredView(source, R.id.TextView_Switch_Quxian, "field 'withdrawSwtichTipText'");
    target.withdrawSwtichTipText = finder.castView(view, R.id.TextView_Switch_Quxian, "field 'withdrawSwtichTipText'");
    view = finder.findRequiredView(source, R.id.TextView_Quxian_Tips, "field 'withdrawTipText'");
    target.withdrawTipText = finder.castView(view, R.id.TextView_Quxian_Tips, "field 'withdrawTipText'");
    // Cast to ViewGroup, so the layout must use a container for this id.
    view = finder.findRequiredView(source, R.id.RelativeLayout_Switch_Quxian, "field 'switchWithdrawTypeGroup'");
    target.switchWithdrawTypeGroup = finder.castView(view, R.id.RelativeLayout_Switch_Quxian, "field 'switchWithdrawTypeGroup'");
    view = finder.findRequiredView(source, R.id.withdraw_rules_text, "field 'withdrawRules'");
    target.withdrawRules = finder.castView(view, R.id.withdraw_rules_text, "field 'withdrawRules'");
  }

  /**
   * Every field set in bind is cleared here, so the two lists must stay in step when a field is
   * added or removed.
   */
  @Override public void unbind(T target) {
    target.bankRelativeLayout = null;
    target.withdrawalAlter = null;
    target.bankiconImageView = null;
    target.bankNameTextView = null;
    target.nameOnBankTextView = null;
    target.bankInputMoneyEditText = null;
    target.bankagreementTextView = null;
    target.tvWithdrawal = null;
    target.withdrawSwtichTipText = null;
    target.withdrawTipText = null;
    target.switchWithdrawTypeGroup = null;
    target.withdrawRules = null;
  }
}
