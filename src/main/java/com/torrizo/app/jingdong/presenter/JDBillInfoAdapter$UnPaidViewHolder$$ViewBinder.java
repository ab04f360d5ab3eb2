/*
 * Binds the right TextView of the remaining-periods row by id when its holder is built, throwing
 * if it is missing; unbind clears it.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class JDBillInfoAdapter$UnPaidViewHolder$$ViewBinder<T extends JDBillInfoAdapter.UnPaidViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rightText = finder.castView((View) finder.findRequiredView(source, R.id.right_text, "field 'rightText'"), R.id.right_text, "field 'rightText'");
  }

  @Override
  public void unbind(T target) {
    target.rightText = null;
  }
}
