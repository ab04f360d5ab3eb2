/*
 * Binds the repay fragment's layout views to its fields and releases them again. bind looks up
 * each view id in the given source, checks that the view is present, casts it to the field's
 * declared type and stores it on the target. unbind clears the same fields to null. A field added
 * to one method must be added to the other, and the target's fields must be visible to this
 * package, since they are assigned directly.
 */
package com.torrizo.app.repay.renpin.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * The type parameter lets the same binder serve subclasses of RenPinRePayFragment, because it only
 * touches fields those subclasses inherit.
 */
public class RenPinRePayFragment$$ViewBinder<T extends RenPinRePayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, such as a root view or an activity, and the finder
   * decides how each id is resolved against it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView result is consumed by the
    // castView right after it, so the pairs must stay together and in order.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted string names the
    // field in that error. The whole bind therefore fails on the first absent view instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // castView casts to the type of titleLayout through generic inference, so if the layout
    // declares a different view class, the cast fails with a message naming this field.
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.banner_tv, "field 'bannerTv'");
    target.bannerTv = finder.castView(view, R.id.banner_tv, "field 'bannerTv'");
    view = finder.findRequiredView(source, R.id.bank_icon_image, "field 'bankIconImage'");
    target.bankIconImage = finder.castView(view, R.id.bank_icon_image, "field 'bankIconImage'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.account_name_tv, "field 'accountNameTv'");
    target.accountNameTv = finder.castView(view, R.id.account_name_tv, "field 'accountNameTv'");
    view = finder.findRequiredView(source, R.id.bill_repay_tv, "field 'billRepayTv'");
    target.billRepayTv = finder.castView(view, R.id.bill_repay_tv, "field 'billRepayTv'");
    view = finder.findRequiredView(source, R.id.min_repay_tv, "field 'minRepayTv'");
    target.minRepayTv = finder.castView(view, R.id.min_repay_tv, "field 'minRepayTv'");
    view = finder.findRequiredView(source, R.id.bill_paid_tv, "field 'billPaidTv'");
    target.billPaidTv = finder.castView(view, R.id.bill_paid_tv, "field 'billPaidTv'");
    view = finder.findRequiredView(source, R.id.bill_remain_tv, "field 'billRemainTv'");
    target.billRemainTv = finder.castView(view, R.id.bill_remain_tv, "field 'billRemainTv'");
    view = finder.findRequiredView(source, R.id.rmb_bill_min_pay_tv, "field 'rmbBillMinPayTv'");
    target.rmbBillMinPayTv = finder.castView(view, R.id.rmb_bill_min_pay_tv, "field 'rmbBillMinPayTv'");
    view = finder.findRequiredView(source, R.id.rmb_bill_pay_tv, "field 'rmbBillPayTv'");
    target.rmbBillPayTv = finder.castView(view, R.id.rmb_bill_pay_tv, "field 'rmbBillPayTv'");
    view = finder.findRequiredView(source, R.id.usd_bill_min_pay_tv, "field 'usdBillMinPayTv'");
    target.usdBillMinPayTv = finder.castView(view, R.id.usd_bill_min_pay_tv, "field 'usdBillMinPayTv'");
    view = finder.findRequiredView(source, R.id.usd_bill_pay_tv, "field 'usdBillPayTv'");
    target.usdBillPayTv = finder.castView(view, R.id.usd_bill_pay_tv, "field 'usdBillPayTv'");
    view = finder.findRequiredView(source, R.id.total_bill_min_pay_tv, "field 'totalBillMinPayTv'");
    target.totalBillMinPayTv = finder.castView(view, R.id.total_bill_min_pay_tv, "field 'totalBillMinPayTv'");
    view = finder.findRequiredView(source, R.id.total_bill_pay_tv, "field 'totalBillPayTv'");
    target.totalBillPayTv = finder.castView(view, R.id.total_bill_pay_tv, "field 'totalBillPayTv'");
    view = finder.findRequiredView(source, R.id.exchange_rate_tv, "field 'exchangeRateTv'");
    target.exchangeRateTv = finder.castView(view, R.id.exchange_rate_tv, "field 'exchangeRateTv'");
    view = finder.findRequiredView(source, R.id.renpin_balance_tv, "field 'renpinBalanceTv'");
    target.renpinBalanceTv = finder.castView(view, R.id.renpin_balance_tv, "field 'renpinBalanceTv'");
    // The id and the field name are spelled differently here, so a search for one will not find
    // the other; the same holds for bill_reepay_layout and billRepayLayout.
    view = finder.findRequiredView(source, R.id.bank_card_num_edit, "field 'bankCardNumEdittext'");
    target.bankCardNumEdittext = finder.castView(view, R.id.bank_card_num_edit, "field 'bankCardNumEdittext'");
    view = finder.findRequiredView(source, R.id.pop_candidate_bank_font_tv, "field 'popCandidateBankFontTv'");
    target.popCandidateBankFontTv = finder.castView(view, R.id.pop_candidate_bank_font_tv, "field 'popCandidateBankFontTv'");
    view = finder.findRequiredView(source, R.id.bill_pay_account_edit, "field 'billPayAccountEditText'");
    target.billPayAccountEditText = finder.castView(view, R.id.bill_pay_account_edit, "field 'billPayAccountEditText'");
    view = finder.findRequiredView(source, R.id.hun_kuan_jin_pay, "field 'hunKuanJinPay'");
    target.hunKuanJinPay = finder.castView(view, R.id.hun_kuan_jin_pay, "field 'hunKuanJinPay'");
    // The checkbox and hunKuanJinPay are looked up under separate ids, so each must exist in the
    // layout on its own.
    view = finder.findRequiredView(source, R.id.hun_kuan_jin_pay_checkbox, "field 'hunKuanJinPayCheckbox'");
    target.hunKuanJinPayCheckbox = finder.castView(view, R.id.hun_kuan_jin_pay_checkbox, "field 'hunKuanJinPayCheckbox'");
    view = finder.findRequiredView(source, R.id.renpinbao_agreenment_tv, "field 'renpinbaoAgreenmentTv'");
    target.renpinbaoAgreenmentTv = finder.castView(view, R.id.renpinbao_agreenment_tv, "field 'renpinbaoAgreenmentTv'");
    // rpb_Repay_Button is matched exactly as written, including its mixed case, because it is a
    // generated name in R.
    view = finder.findRequiredView(source, R.id.rpb_Repay_Button, "field 'rpbRepayButton'");
    target.rpbRepayButton = finder.castView(view, R.id.rpb_Repay_Button, "field 'rpbRepayButton'");
    view = finder.findRequiredView(source, R.id.usd_bill_layout, "field 'usdBillLayout'");
    target.usdBillLayout = finder.castView(view, R.id.usd_bill_layout, "field 'usdBillLayout'");
    view = finder.findRequiredView(source, R.id.bill_reepay_layout, "field 'billRepayLayout'");
    target.billRepayLayout = finder.castView(view, R.id.bill_reepay_layout, "field 'billRepayLayout'");
    view = finder.findRequiredView(source, R.id.less_than_min_repay_notice_text, "field 'lessThanMinRepayNoticeText'");
    target.lessThanMinRepayNoticeText = finder.castView(view, R.id.less_than_min_repay_notice_text, "field 'lessThanMinRepayNoticeText'");
    view = finder.findRequiredView(source, R.id.exchange_rate_usd_tv, "field 'exchangeRateUsdTv'");
    target.exchangeRateUsdTv = finder.castView(view, R.id.exchange_rate_usd_tv, "field 'exchangeRateUsdTv'");
    view = finder.findRequiredView(source, R.id.red_bag_layout, "field 'redBagLayout'");
    target.redBagLayout = finder.castView(view, R.id.red_bag_layout, "field 'redBagLayout'");
    view = finder.findRequiredView(source, R.id.repay_with_debit_card_text, "field 'repayWithDebitCardText'");
    target.repayWithDebitCardText = finder.castView(view, R.id.repay_with_debit_card_text, "field 'repayWithDebitCardText'");
    // This is the last lookup; like the others, the view must be present in source or bind throws
    // before returning.
    view = finder.findRequiredView(source, R.id.red_bag_fail_tip_text, "field 'redBagFailTipText'");
    target.redBagFailTipText = finder.castView(view, R.id.red_bag_fail_tip_text, "field 'redBagFailTipText'");
  }

  /**
   * Only the fields are cleared; the views themselves and the view tree are left untouched, so
   * this just ends the fragment's references to them.
   */
  @Override public void unbind(T target) {
    // Clearing every field lets the old views be collected once the fragment's view is gone, and
    // any later access through these fields hits a null.
    target.titleLayout = null;
    target.bannerTv = null;
    target.bankIconImage = null;
    target.bankNameTv = null;
    target.accountNameTv = null;
    target.billRepayTv = null;
    target.minRepayTv = null;
    target.billPaidTv = null;
    target.billRemainTv = null;
    target.rmbBillMinPayTv = null;
    target.rmbBillPayTv = null;
    target.usdBillMinPayTv = null;
    target.usdBillPayTv = null;
    target.totalBillMinPayTv = null;
    target.totalBillPayTv = null;
    target.exchangeRateTv = null;
    target.renpinBalanceTv = null;
    target.bankCardNumEdittext = null;
    target.popCandidateBankFontTv = null;
    target.billPayAccountEditText = null;
    target.hunKuanJinPay = null;
    target.hunKuanJinPayCheckbox = null;
    target.renpinbaoAgreenmentTv = null;
    target.rpbRepayButton = null;
    target.usdBillLayout = null;
    target.billRepayLayout = null;
    target.lessThanMinRepayNoticeText = null;
    target.exchangeRateUsdTv = null;
    target.redBagLayout = null;
    target.repayWithDebitCardText = null;
    target.redBagFailTipText = null;
  }
}
