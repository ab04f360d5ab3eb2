/*
 * Fills the view fields of JingDongDetailInfoFragment from an inflated layout and empties them
 * again. bind looks up each of 22 fields by its resource id, one after another, and casts each
 * view to the field's declared type; unbind sets the same 22 fields to null. The fragment reaches
 * these methods through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView,
 * so its view fields are non-null only between those two calls.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * Writes the fragment's fields directly, so those fields must be reachable from this package and
 * cannot be private in the fragment; the type parameter lets the same binder serve subclasses too.
 */
public class JingDongDetailInfoFragment$$ViewBinder<T extends JingDongDetailInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. findRequiredView fails if an id is absent
   * from that view, so a layout missing any of these ids makes binding stop at the first missing
   * one instead of leaving a null field. The quoted text names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baitiao_detail_go_back_tv, "field 'baitiaoDetailGoBackTv'");
    // castView converts the found view to the field's declared type, here a TextView, and fails
    // with the same field text if the layout holds a different widget under this id.
    target.baitiaoDetailGoBackTv = finder.castView(view, R.id.baitiao_detail_go_back_tv, "field 'baitiaoDetailGoBackTv'");
    view = finder.findRequiredView(source, R.id.baitiao_detail_title_tv, "field 'baitiaoDetailTitleTv'");
    target.baitiaoDetailTitleTv = finder.castView(view, R.id.baitiao_detail_title_tv, "field 'baitiaoDetailTitleTv'");
    view = finder.findRequiredView(source, R.id.baitiao_detail_title_more, "field 'baitiaoDetailTitleMore'");
    target.baitiaoDetailTitleMore = finder.castView(view, R.id.baitiao_detail_title_more, "field 'baitiaoDetailTitleMore'");
    view = finder.findRequiredView(source, R.id.baitiao_detail_icon, "field 'baitiaoDetailIcon'");
    target.baitiaoDetailIcon = finder.castView(view, R.id.baitiao_detail_icon, "field 'baitiaoDetailIcon'");
    view = finder.findRequiredView(source, R.id.baitiao_detail_name, "field 'baitiaoDetailName'");
    target.baitiaoDetailName = finder.castView(view, R.id.baitiao_detail_name, "field 'baitiaoDetailName'");
    view = finder.findRequiredView(source, R.id.baitiao_detail_state_label, "field 'baitiaoDetailStateLabel'");
    target.baitiaoDetailStateLabel = finder.castView(view, R.id.baitiao_detail_state_label, "field 'baitiaoDetailStateLabel'");
    view = finder.findRequiredView(source, R.id.baitiao_day_status, "field 'baitiaoDayStatus'");
    target.baitiaoDayStatus = finder.castView(view, R.id.baitiao_day_status, "field 'baitiaoDayStatus'");
    view = finder.findRequiredView(source, R.id.baitiao_detail_day, "field 'baitiaoDetailDay'");
    target.baitiaoDetailDay = finder.castView(view, R.id.baitiao_detail_day, "field 'baitiaoDetailDay'");
    view = finder.findRequiredView(source, R.id.baitiao_detail_header, "field 'baitiaoDetailHeader'");
    target.baitiaoDetailHeader = finder.castView(view, R.id.baitiao_detail_header, "field 'baitiaoDetailHeader'");
    view = finder.findRequiredView(source, R.id.baitiao_total_amount, "field 'baitiaoTotalAmount'");
    target.baitiaoTotalAmount = finder.castView(view, R.id.baitiao_total_amount, "field 'baitiaoTotalAmount'");
    view = finder.findRequiredView(source, R.id.baitiao_last_repay_due_date, "field 'baitiaoLastRepayDueDate'");
    target.baitiaoLastRepayDueDate = finder.castView(view, R.id.baitiao_last_repay_due_date, "field 'baitiaoLastRepayDueDate'");
    view = finder.findRequiredView(source, R.id.baitiao_period_info, "field 'baitiaoPeriodInfo'");
    target.baitiaoPeriodInfo = finder.castView(view, R.id.baitiao_period_info, "field 'baitiaoPeriodInfo'");
    view = finder.findRequiredView(source, R.id.baitiao_trade_info, "field 'baitiaoTradeInfo'");
    target.baitiaoTradeInfo = finder.castView(view, R.id.baitiao_trade_info, "field 'baitiaoTradeInfo'");
    view = finder.findRequiredView(source, R.id.credit_info_text, "field 'baiTiaoCreditInfoText'");
    target.baiTiaoCreditInfoText = finder.castView(view, R.id.credit_info_text, "field 'baiTiaoCreditInfoText'");
    view = finder.findRequiredView(source, R.id.bank_card_bottom_refresh, "field 'bankCardBottomRefresh'");
    target.bankCardBottomRefresh = finder.castView(view, R.id.bank_card_bottom_refresh, "field 'bankCardBottomRefresh'");
    view = finder.findRequiredView(source, R.id.net_bank_notice_text, "field 'netBankNoticeText'");
    target.netBankNoticeText = finder.castView(view, R.id.net_bank_notice_text, "field 'netBankNoticeText'");
    view = finder.findRequiredView(source, R.id.bank_card_bottom_layout, "field 'bankCardBottomLayout'");
    target.bankCardBottomLayout = finder.castView(view, R.id.bank_card_bottom_layout, "field 'bankCardBottomLayout'");
    // ubDetailBottomRefreshSplit is declared as a plain View, so the found view is assigned
    // without castView and any widget type under this id fits.
    view = finder.findRequiredView(source, R.id.ub_detail_bottom_refresh_split, "field 'ubDetailBottomRefreshSplit'");
    target.ubDetailBottomRefreshSplit = view;
    view = finder.findRequiredView(source, R.id.baitiao_still_need_pay_text, "field 'baitiaoStillNeedPayText'");
    target.baitiaoStillNeedPayText = finder.castView(view, R.id.baitiao_still_need_pay_text, "field 'baitiaoStillNeedPayText'");
    view = finder.findRequiredView(source, R.id.jingdong_detail_pay_and_state, "field 'jingDongDetailPayAndState'");
    target.jingDongDetailPayAndState = finder.castView(view, R.id.jingdong_detail_pay_and_state, "field 'jingDongDetailPayAndState'");
    view = finder.findRequiredView(source, R.id.bank_card_sync_data_layout, "field 'bankCardSyncDataLayout'");
    target.bankCardSyncDataLayout = finder.castView(view, R.id.bank_card_sync_data_layout, "field 'bankCardSyncDataLayout'");
    // recyclerView is set here, before onViewCreated runs, and initRecyclerView in the fragment
    // relies on it being non-null.
    view = finder.findRequiredView(source, R.id.jingdong_detail_pager_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.jingdong_detail_pager_recycler_view, "field 'recyclerView'");
  }

  /**
   * Drops every reference that bind set, so the fragment no longer holds the destroyed view tree.
   * refreshHeader and refreshDetail test one of these fields for null and return early once this
   * has run.
   */
  @Override public void unbind(T target) {
    target.baitiaoDetailGoBackTv = null;
    target.baitiaoDetailTitleTv = null;
    target.baitiaoDetailTitleMore = null;
    target.baitiaoDetailIcon = null;
    target.baitiaoDetailName = null;
    target.baitiaoDetailStateLabel = null;
    target.baitiaoDayStatus = null;
    target.baitiaoDetailDay = null;
    target.baitiaoDetailHeader = null;
    target.baitiaoTotalAmount = null;
    target.baitiaoLastRepayDueDate = null;
    target.baitiaoPeriodInfo = null;
    target.baitiaoTradeInfo = null;
    target.baiTiaoCreditInfoText = null;
    target.bankCardBottomRefresh = null;
    target.netBankNoticeText = null;
    target.bankCardBottomLayout = null;
    target.ubDetailBottomRefreshSplit = null;
    target.baitiaoStillNeedPayText = null;
    target.jingDongDetailPayAndState = null;
    target.bankCardSyncDataLayout = null;
    target.recyclerView = null;
  }
}
