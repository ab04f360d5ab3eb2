/*
 * Fills the two view fields of ContractListFragment from a layout root and clears them again. bind
 * looks up each view by id and casts it to the field's declared type. unbind sets both fields to
 * null once the fragment's view is gone.
 */
package com.torrizo.app.fortune.contract.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ContractListFragment$$ViewBinder<T extends com.torrizo.app.fortune.contract.ui.ContractListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name in its message when the layout lacks this
    // id.
    target.TitleLayout = finder.castView((View) finder.findRequiredView(source, R.id.TitleLayout, "field 'TitleLayout'"), R.id.TitleLayout, "field 'TitleLayout'");
    target.contractRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.contract_recycler_view, "field 'contractRecyclerView'"), R.id.contract_recycler_view, "field 'contractRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.TitleLayout = null;
    target.contractRecyclerView = null;
  }
}
