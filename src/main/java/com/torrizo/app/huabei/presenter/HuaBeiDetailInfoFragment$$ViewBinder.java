/*
 * Wires the detail fragment's eleven view fields to views in its inflated layout. bind finds each
 * id with findRequiredView and casts the result to the field's declared type. unbind sets the same
 * eleven fields back to null. The fragment depends on these nulls: its refreshList and
 * refreshPayViews check a bound field and return early when it is null.
 */
package com.torrizo.app.huabei.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class HuaBeiDetailInfoFragment$$ViewBinder<T extends HuaBeiDetailInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field. ButterKnife uses it in
   * the error it raises when a required view is missing or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huabei_detail_go_back_tv, "field 'huabeiDetailGoBackTv'");
    target.huabeiDetailGoBackTv = finder.castView(view, R.id.huabei_detail_go_back_tv, "field 'huabeiDetailGoBackTv'");
    view = finder.findRequiredView(source, R.id.huabei_detail_title_tv, "field 'huabeiDetailTitleTv'");
    target.huabeiDetailTitleTv = finder.castView(view, R.id.huabei_detail_title_tv, "field 'huabeiDetailTitleTv'");
    view = finder.findRequiredView(source, R.id.huabei_detail_title_more, "field 'huabeiDetailTitleMore'");
    target.huabeiDetailTitleMore = finder.castView(view, R.id.huabei_detail_title_more, "field 'huabeiDetailTitleMore'");
    view = finder.findRequiredView(source, R.id.bank_card_bottom_refresh, "field 'bankCardBottomRefresh'");
    target.bankCardBottomRefresh = finder.castView(view, R.id.bank_card_bottom_refresh, "field 'bankCardBottomRefresh'");
    view = finder.findRequiredView(source, R.id.net_bank_notice_text, "field 'netBankNoticeText'");
    target.netBankNoticeText = finder.castView(view, R.id.net_bank_notice_text, "field 'netBankNoticeText'");
    view = finder.findRequiredView(source, R.id.bank_card_bottom_layout, "field 'bankCardBottomLayout'");
    target.bankCardBottomLayout = finder.castView(view, R.id.bank_card_bottom_layout, "field 'bankCardBottomLayout'");
    view = finder.findRequiredView(source, R.id.ub_detail_bottom_refresh_split, "field 'ubDetailBottomRefreshSplit'");
    // The split is declared as a plain View, so the found view is stored directly without a cast.
    target.ubDetailBottomRefreshSplit = view;
    view = finder.findRequiredView(source, R.id.huabei_still_need_pay_text, "field 'huabeiStillNeedPayText'");
    target.huabeiStillNeedPayText = finder.castView(view, R.id.huabei_still_need_pay_text, "field 'huabeiStillNeedPayText'");
    view = finder.findRequiredView(source, R.id.huabei_detail_pay_and_state, "field 'huabeiDetailPayAndState'");
    target.huabeiDetailPayAndState = finder.castView(view, R.id.huabei_detail_pay_and_state, "field 'huabeiDetailPayAndState'");
    view = finder.findRequiredView(source, R.id.bank_card_sync_data_layout, "field 'bankCardSyncDataLayout'");
    target.bankCardSyncDataLayout = finder.castView(view, R.id.bank_card_sync_data_layout, "field 'bankCardSyncDataLayout'");
    view = finder.findRequiredView(source, R.id.huabei_detail_pager_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.huabei_detail_pager_recycler_view, "field 'recyclerView'");
  }

  /**
   * ButterKnife.unbind calls this from the fragment's onDestroyView. Once it has run,
   * refreshPayViews finds huabeiStillNeedPayText null and refreshList finds recyclerView null, so
   * neither touches a destroyed view.
   */
  @Override public void unbind(T target) {
    target.huabeiDetailGoBackTv = null;
    target.huabeiDetailTitleTv = null;
    target.huabeiDetailTitleMore = null;
    target.bankCardBottomRefresh = null;
    target.netBankNoticeText = null;
    target.bankCardBottomLayout = null;
    target.ubDetailBottomRefreshSplit = null;
    target.huabeiStillNeedPayText = null;
    target.huabeiDetailPayAndState = null;
    target.bankCardSyncDataLayout = null;
    target.recyclerView = null;
  }
}
