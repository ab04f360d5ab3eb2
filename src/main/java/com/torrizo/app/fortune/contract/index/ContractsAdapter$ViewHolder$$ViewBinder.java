/*
 * Looks up the contract row holder's two views by id, assigns them to its fields, and clears those
 * fields again on unbind.
 */
package com.torrizo.app.fortune.contract.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ContractsAdapter$ViewHolder$$ViewBinder<T extends ContractsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the row layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.tv_contract_no, "field 'tvContractNo'");
    target.tvContractNo = finder.castView(view, R.id.tv_contract_no, "field 'tvContractNo'");
    view = finder.findRequiredView(source, R.id.ll_scancontract, "field 'llScancontract'");
    target.llScancontract = finder.castView(view, R.id.ll_scancontract, "field 'llScancontract'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvContractNo = null;
    target.llScancontract = null;
  }
}
