package com.torrizo.app.common.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * Copies ten views of the password dialog's layout into its fields by id, and unbind nulls the
 * same ten. findRequiredView fails when the layout lacks an id, and castView converts each view to
 * the field's declared type. A layout change that drops or retypes one of these views therefore
 * fails at bind time, not on first use.
 */
public class PwdDialog$$ViewBinder<T extends PwdDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.charge_add_back, "field 'chargeAddBack'");
    target.chargeAddBack = finder.castView(view, R.id.charge_add_back, "field 'chargeAddBack'");
    view = finder.findRequiredView(source, R.id.recharge_bank_selector_title, "field 'rechargeBankSelectorTitle'");
    target.rechargeBankSelectorTitle = finder.castView(view, R.id.recharge_bank_selector_title, "field 'rechargeBankSelectorTitle'");
    view = finder.findRequiredView(source, R.id.charge_pwd_container, "field 'chargePwdContainer'");
    target.chargePwdContainer = finder.castView(view, R.id.charge_pwd_container, "field 'chargePwdContainer'");
    view = finder.findRequiredView(source, R.id.charge_input_pwd, "field 'chargeInputPwd'");
    target.chargeInputPwd = finder.castView(view, R.id.charge_input_pwd, "field 'chargeInputPwd'");
    view = finder.findRequiredView(source, R.id.charge_pwd, "field 'chargePwd'");
    target.chargePwd = finder.castView(view, R.id.charge_pwd, "field 'chargePwd'");
    view = finder.findRequiredView(source, R.id.charge_pwd_tip, "field 'chargePwdTip'");
    target.chargePwdTip = finder.castView(view, R.id.charge_pwd_tip, "field 'chargePwdTip'");
    view = finder.findRequiredView(source, R.id.charge_pwd_tip_forget, "field 'chargePwdTipForget'");
    target.chargePwdTipForget = finder.castView(view, R.id.charge_pwd_tip_forget, "field 'chargePwdTipForget'");
    view = finder.findRequiredView(source, R.id.charge_add_key_board_split, "field 'chargeAddKeyBoardSplit'");
    target.chargeAddKeyBoardSplit = finder.castView(view, R.id.charge_add_key_board_split, "field 'chargeAddKeyBoardSplit'");
    // The view is cast to android.inputmethodservice.KeyboardView, the type PwdDialog declares for
    // this field.
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.pwd_progress, "field 'pwdProgress'");
    target.pwdProgress = finder.castView(view, R.id.pwd_progress, "field 'pwdProgress'");
  }

  /**
   * After this, the null checks in showError, showKeyboard, showLoading and clearInput turn those
   * calls into no-ops instead of touching released views.
   */
  @Override public void unbind(T target) {
    target.chargeAddBack = null;
    target.rechargeBankSelectorTitle = null;
    target.chargePwdContainer = null;
    target.chargeInputPwd = null;
    target.chargePwd = null;
    target.chargePwdTip = null;
    target.chargePwdTipForget = null;
    target.chargeAddKeyBoardSplit = null;
    target.keyboardView = null;
    target.pwdProgress = null;
  }
}
