/*
 * Binds the four TextViews of RepayRecordListAdapter.ViewHolder from a row view by resource id,
 * using ButterKnife's Finder, and clears them on unbind. findRequiredView fails when an id is
 * absent and castView fails on a wrong view type; the quoted field description names the field in
 * the resulting error.
 */
package com.torrizo.app.repay.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class RepayRecordListAdapter$ViewHolder$$ViewBinder<T extends RepayRecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repay_amount, "field 'repayAmount'");
    target.repayAmount = finder.castView(view, R.id.repay_amount, "field 'repayAmount'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.past_period, "field 'pastPeriod'");
    target.pastPeriod = finder.castView(view, R.id.past_period, "field 'pastPeriod'");
  }

  /**
   * Nulls every field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.repayAmount = null;
    target.titleText = null;
    target.dateText = null;
    target.pastPeriod = null;
  }
}
