/*
 * Binds the seven view fields of ChooseRepayChannelFragment to views in an inflated layout, and
 * clears them again later. ButterKnife.bind(this, view) in the fragment's onCreateView drives
 * bind, and ButterKnife.unbind in onDestroyView drives unbind, so the fields are non-null only
 * between those two calls. Each id in bind has a matching null assignment in unbind, so adding a
 * bound field means changing both methods.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChooseRepayChannelFragment$$ViewBinder<T extends ChooseRepayChannelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. First, findRequiredView looks the id up in source and fails with
   * the quoted field description when the id is missing. Then castView converts the view to the
   * field's declared type, so a layout view of another class fails here rather than later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repay_channel_list, "field 'repayChannelList'");
    target.repayChannelList = finder.castView(view, R.id.repay_channel_list, "field 'repayChannelList'");
    view = finder.findRequiredView(source, R.id.repay_with_other_channel_notice_text, "field 'repayWithOtherChannelNoticeText'");
    target.repayWithOtherChannelNoticeText = finder.castView(view, R.id.repay_with_other_channel_notice_text, "field 'repayWithOtherChannelNoticeText'");
    view = finder.findRequiredView(source, R.id.set_all_paid_layout, "field 'setAllPaidLayout'");
    target.setAllPaidLayout = finder.castView(view, R.id.set_all_paid_layout, "field 'setAllPaidLayout'");
    view = finder.findRequiredView(source, R.id.set_paid_part_layout, "field 'setPaidPartLayout'");
    target.setPaidPartLayout = finder.castView(view, R.id.set_paid_part_layout, "field 'setPaidPartLayout'");
    view = finder.findRequiredView(source, R.id.set_repay_status_layout, "field 'setRepayStatusLayout'");
    target.setRepayStatusLayout = finder.castView(view, R.id.set_repay_status_layout, "field 'setRepayStatusLayout'");
    view = finder.findRequiredView(source, R.id.repay_channel_empty_layout, "field 'repayChannelEmptyLayout'");
    target.repayChannelEmptyLayout = finder.castView(view, R.id.repay_channel_empty_layout, "field 'repayChannelEmptyLayout'");
    view = finder.findRequiredView(source, R.id.repay_channel_empty_notice_text, "field 'repayChannelEmptyNoticeText'");
    target.repayChannelEmptyNoticeText = finder.castView(view, R.id.repay_channel_empty_notice_text, "field 'repayChannelEmptyNoticeText'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views after its view hierarchy is gone;
   * fragment code that may run later checks these fields for null.
   */
  @Override public void unbind(T target) {
    target.repayChannelList = null;
    target.repayWithOtherChannelNoticeText = null;
    target.setAllPaidLayout = null;
    target.setPaidPartLayout = null;
    target.setRepayStatusLayout = null;
    target.repayChannelEmptyLayout = null;
    target.repayChannelEmptyNoticeText = null;
  }
}
