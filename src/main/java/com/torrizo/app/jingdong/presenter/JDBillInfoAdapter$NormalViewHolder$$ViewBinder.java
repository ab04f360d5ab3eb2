/*
 * Binds a normal bill row's check-mark ImageView and its left and right TextViews by id when the
 * view holder is built, throwing from findRequiredView if the row layout lacks one; unbind sets
 * all three back to null.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class JDBillInfoAdapter$NormalViewHolder$$ViewBinder<T extends JDBillInfoAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.checkMarkIconFont = finder.castView((View) finder.findRequiredView(source, R.id.check_mark_icon_font, "field 'checkMarkIconFont'"), R.id.check_mark_icon_font, "field 'checkMarkIconFont'");
    target.leftText = finder.castView((View) finder.findRequiredView(source, R.id.left_text, "field 'leftText'"), R.id.left_text, "field 'leftText'");
    target.rightText = finder.castView((View) finder.findRequiredView(source, R.id.right_text, "field 'rightText'"), R.id.right_text, "field 'rightText'");
  }

  @Override
  public void unbind(T target) {
    target.checkMarkIconFont = null;
    target.leftText = null;
    target.rightText = null;
  }
}
