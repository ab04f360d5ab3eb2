/*
 * Looks up the four text views of a repayment schedule row by id, assigns them to the holder's
 * fields, and nulls them again on unbind.
 */
package com.torrizo.app.fortune.contract.index;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class RPBContractsAdapter$ViewHolder$$ViewBinder<T extends RPBContractsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted names in these messages are the holder's own field names, which makes a failure
    // point to the exact field.
    view = finder.findRequiredView(source, R.id.fortune_renpinbao_contract_borrower, "field 'tv_contract_borrower'");
    target.tv_contract_borrower = finder.castView(view, R.id.fortune_renpinbao_contract_borrower, "field 'tv_contract_borrower'");
    view = finder.findRequiredView(source, R.id.fortune_renpinbao_contract_amount, "field 'tv_contract_amount'");
    target.tv_contract_amount = finder.castView(view, R.id.fortune_renpinbao_contract_amount, "field 'tv_contract_amount'");
    view = finder.findRequiredView(source, R.id.fortune_renpinbao_contract_time, "field 'tv_contract_time'");
    target.tv_contract_time = finder.castView(view, R.id.fortune_renpinbao_contract_time, "field 'tv_contract_time'");
    view = finder.findRequiredView(source, R.id.fortune_renpinbao_contract_end_day, "field 'tv_contract_endday'");
    target.tv_contract_endday = finder.castView(view, R.id.fortune_renpinbao_contract_end_day, "field 'tv_contract_endday'");
  }

  /**
   * Clears all four references so the holder keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.tv_contract_borrower = null;
    target.tv_contract_amount = null;
    target.tv_contract_time = null;
    target.tv_contract_endday = null;
  }
}
