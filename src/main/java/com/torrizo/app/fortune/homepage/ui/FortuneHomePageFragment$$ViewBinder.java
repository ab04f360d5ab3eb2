/*
 * ButterKnife binder for FortuneHomePageFragment. bind looks up each field's id in the source as a
 * required view. A layout missing any of these ids therefore fails during bind, with the quoted
 * field name in the message. unbind sets every bound field back to null. Fields declared as plain
 * View take the found view as it is; the rest go through castView, which checks the view against
 * the field's type before assigning it.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class FortuneHomePageFragment$$ViewBinder<T extends FortuneHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in the order listed, so when several ids are missing, the first one here is the
    // one reported.
    view = finder.findRequiredView(source, R.id.fortune_home_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.fortune_home_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.fortune_home_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.fortune_home_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
    target.totalContainer = finder.castView(view, R.id.total_container, "field 'totalContainer'");
    // Field names need not match ids: head_has_account_layout fills hasRenPinAccountViewGroup, and
    // the description string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.head_has_account_layout, "field 'hasRenPinAccountViewGroup'");
    target.hasRenPinAccountViewGroup = finder.castView(view, R.id.head_has_account_layout, "field 'hasRenPinAccountViewGroup'");
    view = finder.findRequiredView(source, R.id.insurance_layout, "field 'insuranceLayout'");
    target.insuranceLayout = finder.castView(view, R.id.insurance_layout, "field 'insuranceLayout'");
    view = finder.findRequiredView(source, R.id.fortune_home_earnings_text_view, "field 'earningYestodayTextView'");
    target.earningYestodayTextView = finder.castView(view, R.id.fortune_home_earnings_text_view, "field 'earningYestodayTextView'");
    view = finder.findRequiredView(source, R.id.fortune_home_total_money_text_view, "field 'allFundTextView'");
    target.allFundTextView = finder.castView(view, R.id.fortune_home_total_money_text_view, "field 'allFundTextView'");
    // The pot and rpb fund and fee views are four separate fields, each cast on its own.
    view = finder.findRequiredView(source, R.id.pot_fund_textview, "field 'potFundTextView'");
    target.potFundTextView = finder.castView(view, R.id.pot_fund_textview, "field 'potFundTextView'");
    view = finder.findRequiredView(source, R.id.pot_fee_textview, "field 'potFeeTextView'");
    target.potFeeTextView = finder.castView(view, R.id.pot_fee_textview, "field 'potFeeTextView'");
    view = finder.findRequiredView(source, R.id.rpb_fund_textview, "field 'rpbFundTextView'");
    target.rpbFundTextView = finder.castView(view, R.id.rpb_fund_textview, "field 'rpbFundTextView'");
    view = finder.findRequiredView(source, R.id.rpb_fee_textview, "field 'rpbFeeTextView'");
    target.rpbFeeTextView = finder.castView(view, R.id.rpb_fee_textview, "field 'rpbFeeTextView'");
    // hideOrShowButton, arrowAndButtonLayout and doubleArrowView are plain View fields, so they
    // are assigned without a cast.
    view = finder.findRequiredView(source, R.id.fortune_home_double_arrow_container, "field 'hideOrShowButton'");
    target.hideOrShowButton = view;
    view = finder.findRequiredView(source, R.id.fortune_home_arrow_and_button_layout, "field 'arrowAndButtonLayout'");
    target.arrowAndButtonLayout = view;
    view = finder.findRequiredView(source, R.id.fortune_home_double_arrow_view, "field 'doubleArrowView'");
    target.doubleArrowView = view;
    view = finder.findRequiredView(source, R.id.withdraw_layout, "field 'withDrawViewGroup'");
    target.withDrawViewGroup = finder.castView(view, R.id.withdraw_layout, "field 'withDrawViewGroup'");
    view = finder.findRequiredView(source, R.id.recharge_layout, "field 'rechargeViewGroup'");
    target.rechargeViewGroup = finder.castView(view, R.id.recharge_layout, "field 'rechargeViewGroup'");
    // The has-account and no-account header groups are both bound on every bind, whichever one is
    // visible.
    view = finder.findRequiredView(source, R.id.head_no_account_layout, "field 'noRenPinAccountViewGroup'");
    target.noRenPinAccountViewGroup = finder.castView(view, R.id.head_no_account_layout, "field 'noRenPinAccountViewGroup'");
    // The pager is a field separate from its no-account container above.
    view = finder.findRequiredView(source, R.id.fortune_home_no_account_view_pager, "field 'noRenPinAccountViewPager'");
    target.noRenPinAccountViewPager = finder.castView(view, R.id.fortune_home_no_account_view_pager, "field 'noRenPinAccountViewPager'");
    // The network-error header group is bound even while no error is shown.
    view = finder.findRequiredView(source, R.id.net_error_header_layout, "field 'netErrorHeaderViewGroup'");
    target.netErrorHeaderViewGroup = finder.castView(view, R.id.net_error_header_layout, "field 'netErrorHeaderViewGroup'");
    // The news switcher, its surrounding layout and the close view; newClose is a plain View.
    view = finder.findRequiredView(source, R.id.fortune_home_news_switcher, "field 'newSwitcher'");
    target.newSwitcher = finder.castView(view, R.id.fortune_home_news_switcher, "field 'newSwitcher'");
    view = finder.findRequiredView(source, R.id.fortune_home_news, "field 'newLayout'");
    target.newLayout = finder.castView(view, R.id.fortune_home_news, "field 'newLayout'");
    view = finder.findRequiredView(source, R.id.fortune_home_news_close, "field 'newClose'");
    target.newClose = view;
  }

  /**
   * Clears exactly the fields set in bind. A field added to bind needs a matching null here, or
   * unbind leaves that view reference behind.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.swipeRefreshLayout = null;
    target.totalContainer = null;
    target.hasRenPinAccountViewGroup = null;
    target.insuranceLayout = null;
    target.earningYestodayTextView = null;
    target.allFundTextView = null;
    target.potFundTextView = null;
    target.potFeeTextView = null;
    target.rpbFundTextView = null;
    target.rpbFeeTextView = null;
    target.hideOrShowButton = null;
    target.arrowAndButtonLayout = null;
    target.doubleArrowView = null;
    target.withDrawViewGroup = null;
    target.rechargeViewGroup = null;
    target.noRenPinAccountViewGroup = null;
    target.noRenPinAccountViewPager = null;
    target.netErrorHeaderViewGroup = null;
    target.newSwitcher = null;
    target.newLayout = null;
    target.newClose = null;
  }
}
