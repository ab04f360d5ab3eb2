/*
 * Binds SelectFragment's back text and bank list by resource id, failing when either is absent or
 * has the wrong type, and sets both to null on unbind.
 */
package com.torrizo.app.cardmanager.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class SelectFragment$$ViewBinder<T extends SelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cardPkgSelectBankGoBackTv = finder.castView(finder.findRequiredView(source, R.id.card_pkg_select_bank_go_back_tv, "field 'cardPkgSelectBankGoBackTv'"), R.id.card_pkg_select_bank_go_back_tv, "field 'cardPkgSelectBankGoBackTv'");
    target.cardPkgSelectBankRecyclerView = finder.castView(finder.findRequiredView(source, R.id.card_pkg_select_bank_recycler_view, "field 'cardPkgSelectBankRecyclerView'"), R.id.card_pkg_select_bank_recycler_view, "field 'cardPkgSelectBankRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.cardPkgSelectBankGoBackTv = null;
    target.cardPkgSelectBankRecyclerView = null;
  }
}
