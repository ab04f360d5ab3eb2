/*
 * Binds the back text, the title text and the recycler view of a UserBankDetailMoreFragment by id
 * and nulls them on unbind. It does not extend another binder, so only these three fields are
 * touched, and any missing id makes bind throw with the field named.
 */
package com.torrizo.app.ubdetail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankDetailMoreFragment$$ViewBinder<T extends UserBankDetailMoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ub_detail_more_go_back_tv, "field 'ubDetailGoBackTv'");
    target.ubDetailGoBackTv = finder.castView(view, R.id.ub_detail_more_go_back_tv, "field 'ubDetailGoBackTv'");
    view = finder.findRequiredView(source, R.id.ub_detail_more_title_tv, "field 'ubDetailTitleTv'");
    target.ubDetailTitleTv = finder.castView(view, R.id.ub_detail_more_title_tv, "field 'ubDetailTitleTv'");
    view = finder.findRequiredView(source, R.id.ub_detail_more_recycler_view, "field 'ubDetailRecyclerView'");
    target.ubDetailRecyclerView = finder.castView(view, R.id.ub_detail_more_recycler_view, "field 'ubDetailRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.ubDetailGoBackTv = null;
    target.ubDetailTitleTv = null;
    target.ubDetailRecyclerView = null;
  }
}
