/*
 * Binds the unpaid-period fragment's recycler view, back TextView and title TextView by id;
 * findRequiredView throws when an id is missing, so the layout must contain all three.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class JDBaiTiaoUnPaidPeriodFragment$$ViewBinder<T extends JDBaiTiaoUnPaidPeriodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.jingdongUnpaidRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.jingdong_unpaid_recycler_view, "field 'jingdongUnpaidRecyclerView'"), R.id.jingdong_unpaid_recycler_view, "field 'jingdongUnpaidRecyclerView'");
    target.baitiaoDetailGoBackTv = finder.castView((View) finder.findRequiredView(source, R.id.baitiao_detail_go_back_tv, "field 'baitiaoDetailGoBackTv'"), R.id.baitiao_detail_go_back_tv, "field 'baitiaoDetailGoBackTv'");
    target.baitiaoDetailTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.baitiao_detail_title_tv, "field 'baitiaoDetailTitleTv'"), R.id.baitiao_detail_title_tv, "field 'baitiaoDetailTitleTv'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroyView, which leaves the fragment with no
    // references to the destroyed views.
    target.jingdongUnpaidRecyclerView = null;
    target.baitiaoDetailGoBackTv = null;
    target.baitiaoDetailTitleTv = null;
  }
}
