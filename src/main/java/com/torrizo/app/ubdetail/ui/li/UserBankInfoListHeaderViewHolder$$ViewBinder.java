/*
 * Wires the header holder's thirteen view fields to the views with matching ids under a given
 * source, and sets the same thirteen fields back to null on unbind. Each lookup goes through the
 * ButterKnife finder, so bind must run after the header layout has been inflated into source, and
 * the fields are valid only between bind and unbind.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * The type parameter lets the same binder fill any subclass of the header holder, since it writes
 * only fields declared on that holder.
 */
public class UserBankInfoListHeaderViewHolder$$ViewBinder<T extends UserBankInfoListHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when no view has the id and names the field in its message; castView
    // then casts the found view to the field's declared type, here an ImageView, and reports the
    // same field name if the cast fails.
    target.ubHeaderAvatarImage = finder.castView((View) finder.findRequiredView(source, R.id.ub_header_avatar_image, "field 'ubHeaderAvatarImage'"), R.id.ub_header_avatar_image, "field 'ubHeaderAvatarImage'");
    target.ubHeaderAvatarDes = finder.castView((View) finder.findRequiredView(source, R.id.ub_header_avatar_des, "field 'ubHeaderAvatarDes'"), R.id.ub_header_avatar_des, "field 'ubHeaderAvatarDes'");
    // The name field is paired with the ub_header_avatar_name id, and the next line pairs the safe
    // tip field with ub_header_avatar_tip, so renaming either id in the layout breaks this
    // pairing.
    target.ubHeaderUserName = finder.castView((View) finder.findRequiredView(source, R.id.ub_header_avatar_name, "field 'ubHeaderUserName'"), R.id.ub_header_avatar_name, "field 'ubHeaderUserName'");
    target.ubHeaderSafeTip = finder.castView((View) finder.findRequiredView(source, R.id.ub_header_avatar_tip, "field 'ubHeaderSafeTip'"), R.id.ub_header_avatar_tip, "field 'ubHeaderSafeTip'");
    target.ubHeaderBillCount = finder.castView((View) finder.findRequiredView(source, R.id.ub_header_bill_count, "field 'ubHeaderBillCount'"), R.id.ub_header_bill_count, "field 'ubHeaderBillCount'");
    target.ubHeaderBillOutAmount = finder.castView((View) finder.findRequiredView(source, R.id.ub_header_bill_out_amount, "field 'ubHeaderBillOutAmount'"), R.id.ub_header_bill_out_amount, "field 'ubHeaderBillOutAmount'");
    // Plain View fields need no castView, so the found view is assigned directly.
    target.ubHeaderEmptyLayout = (View) finder.findRequiredView(source, R.id.ub_list_empty_layout, "field 'ubHeaderEmptyLayout'");
    target.ubHeaderEmptyContent = (View) finder.findRequiredView(source, R.id.ub_list_empty_content, "field 'ubHeaderEmptyContent'");
    target.ubHeaderEmptyAdImage = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_empty_ad_image, "field 'ubHeaderEmptyAdImage'"), R.id.ub_list_empty_ad_image, "field 'ubHeaderEmptyAdImage'");
    target.ubHeaderEmptyAdBtnTip = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_empty_ad_tip_btn, "field 'ubHeaderEmptyAdBtnTip'"), R.id.ub_list_empty_ad_tip_btn, "field 'ubHeaderEmptyAdBtnTip'");
    target.ubHeaderEmptyAdMsg = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_empty_ad_tip_msg, "field 'ubHeaderEmptyAdMsg'"), R.id.ub_list_empty_ad_tip_msg, "field 'ubHeaderEmptyAdMsg'");
    target.ubHeaderEmptyLeftAdTip = finder.castView((View) finder.findRequiredView(source, R.id.ub_list_empty_new_tip, "field 'ubHeaderEmptyLeftAdTip'"), R.id.ub_list_empty_new_tip, "field 'ubHeaderEmptyLeftAdTip'");
    target.ubListEmptySafeServer = (View) finder.findRequiredView(source, R.id.ub_list_empty_safe_server, "field 'ubListEmptySafeServer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the views; nothing is detached or
    // removed from the layout.
    target.ubHeaderAvatarImage = null;
    target.ubHeaderAvatarDes = null;
    target.ubHeaderUserName = null;
    target.ubHeaderSafeTip = null;
    target.ubHeaderBillCount = null;
    target.ubHeaderBillOutAmount = null;
    target.ubHeaderEmptyLayout = null;
    target.ubHeaderEmptyContent = null;
    target.ubHeaderEmptyAdImage = null;
    target.ubHeaderEmptyAdBtnTip = null;
    target.ubHeaderEmptyAdMsg = null;
    target.ubHeaderEmptyLeftAdTip = null;
    target.ubListEmptySafeServer = null;
  }
}
