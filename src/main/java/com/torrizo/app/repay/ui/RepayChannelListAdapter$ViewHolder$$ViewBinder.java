/*
 * Copies the four views of a repayment channel row into a RepayChannelListAdapter.ViewHolder, and
 * clears them again; RepayChannelListAdapter.getView binds each newly inflated row through
 * ButterKnife.bind.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class RepayChannelListAdapter$ViewHolder$$ViewBinder<T extends RepayChannelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a row layout that lacks one of these ids fails binding with the
   * quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repay_channel_icon_image, "field 'repayChannelIconImage'");
    target.repayChannelIconImage = finder.castView(view, R.id.repay_channel_icon_image, "field 'repayChannelIconImage'");
    view = finder.findRequiredView(source, R.id.repay_channel_name_text, "field 'repayChannelNameText'");
    target.repayChannelNameText = finder.castView(view, R.id.repay_channel_name_text, "field 'repayChannelNameText'");
    view = finder.findRequiredView(source, R.id.repay_channel_label, "field 'repayChannelLabel'");
    target.repayChannelLabel = finder.castView(view, R.id.repay_channel_label, "field 'repayChannelLabel'");
    view = finder.findRequiredView(source, R.id.repay_channel_subtitle, "field 'repayChannelSubtitle'");
    target.repayChannelSubtitle = finder.castView(view, R.id.repay_channel_subtitle, "field 'repayChannelSubtitle'");
  }

  @Override public void unbind(T target) {
    target.repayChannelIconImage = null;
    target.repayChannelNameText = null;
    target.repayChannelLabel = null;
    target.repayChannelSubtitle = null;
  }
}
