/*
 * Connects the six view fields of UpdateBaitiaoRepayStatusFragment to the views in its inflated
 * layout, and later releases them. ButterKnife's bind and unbind calls in the fragment reach this
 * class. bind looks each view up by resource id in the source and casts it to the field's type.
 * unbind clears the same six fields.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UpdateBaitiaoRepayStatusFragment$$ViewBinder<T extends UpdateBaitiaoRepayStatusFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the layout lacks an id, so every
   * id used here must exist in the fragment's layout. castView then narrows the found view to the
   * type the field declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jd_baitiao_icon_image, "field 'jdBaitiaoIconImage'");
    target.jdBaitiaoIconImage = finder.castView(view, R.id.jd_baitiao_icon_image, "field 'jdBaitiaoIconImage'");
    view = finder.findRequiredView(source, R.id.jd_baitiao_name_text, "field 'jdBaitiaoNameText'");
    target.jdBaitiaoNameText = finder.castView(view, R.id.jd_baitiao_name_text, "field 'jdBaitiaoNameText'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.still_need_pay_amount_text, "field 'stillNeedPayAmountText'");
    target.stillNeedPayAmountText = finder.castView(view, R.id.still_need_pay_amount_text, "field 'stillNeedPayAmountText'");
    view = finder.findRequiredView(source, R.id.jd_baitiao_info_layout, "field 'jdBaitiaoInfoLayout'");
    target.jdBaitiaoInfoLayout = finder.castView(view, R.id.jd_baitiao_info_layout, "field 'jdBaitiaoInfoLayout'");
    view = finder.findRequiredView(source, R.id.set_paid_status_btn, "field 'setPaidStatusBtn'");
    target.setPaidStatusBtn = finder.castView(view, R.id.set_paid_status_btn, "field 'setPaidStatusBtn'");
  }

  /**
   * Must clear exactly the fields that bind sets, so that the fragment keeps no reference to a
   * view after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.jdBaitiaoIconImage = null;
    target.jdBaitiaoNameText = null;
    target.userNameText = null;
    target.stillNeedPayAmountText = null;
    target.jdBaitiaoInfoLayout = null;
    target.setPaidStatusBtn = null;
  }
}
