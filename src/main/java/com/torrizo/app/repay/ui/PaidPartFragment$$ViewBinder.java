/*
 * Copies ten views from an inflated layout into the matching fields of a PaidPartFragment, and
 * clears them again. bind looks up each id with the finder and casts the view to the field's type.
 * unbind sets each of those fields back to null, and PaidPartFragment reaches it through
 * ButterKnife.unbind in onDestroyView.
 */
package com.torrizo.app.repay.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class PaidPartFragment$$ViewBinder<T extends PaidPartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: if an id is missing from source, findRequiredView fails with the quoted
   * field text, and no field after it is set. The fields are package-private in PaidPartFragment,
   * so this binder must sit in the same package to assign them. castView casts to whatever type
   * the target field declares, so changing a field's type there changes the cast here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.repay_record_list, "field 'recordListView'");
    target.recordListView = finder.castView(view, R.id.repay_record_list, "field 'recordListView'");
    view = finder.findRequiredView(source, R.id.repay_with_other_channel_notice_text, "field 'repayWithOtherChannelNoticeText'");
    target.repayWithOtherChannelNoticeText = finder.castView(view, R.id.repay_with_other_channel_notice_text, "field 'repayWithOtherChannelNoticeText'");
    view = finder.findRequiredView(source, R.id.input_paid_amount_edit, "field 'inputPaidAmountEdit'");
    target.inputPaidAmountEdit = finder.castView(view, R.id.input_paid_amount_edit, "field 'inputPaidAmountEdit'");
    view = finder.findRequiredView(source, R.id.bill_info_layout, "field 'billInfoLayout'");
    target.billInfoLayout = finder.castView(view, R.id.bill_info_layout, "field 'billInfoLayout'");
    view = finder.findRequiredView(source, R.id.part_paid_content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.part_paid_content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.bank_icon_image, "field 'bankIconImage'");
    target.bankIconImage = finder.castView(view, R.id.bank_icon_image, "field 'bankIconImage'");
    view = finder.findRequiredView(source, R.id.bank_name_text, "field 'bankNameText'");
    target.bankNameText = finder.castView(view, R.id.bank_name_text, "field 'bankNameText'");
    view = finder.findRequiredView(source, R.id.name_and_card_num_text, "field 'nameAndCardNumText'");
    target.nameAndCardNumText = finder.castView(view, R.id.name_and_card_num_text, "field 'nameAndCardNumText'");
    view = finder.findRequiredView(source, R.id.still_need_pay_amount_text, "field 'stillNeedPayAmountText'");
    target.stillNeedPayAmountText = finder.castView(view, R.id.still_need_pay_amount_text, "field 'stillNeedPayAmountText'");
    view = finder.findRequiredView(source, R.id.manual_mark_btn, "field 'manualMarkBtn'");
    target.manualMarkBtn = finder.castView(view, R.id.manual_mark_btn, "field 'manualMarkBtn'");
  }

  /**
   * Drops all ten view references so the fragment holds no views once its view is torn down; code
   * that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.recordListView = null;
    target.repayWithOtherChannelNoticeText = null;
    target.inputPaidAmountEdit = null;
    target.billInfoLayout = null;
    target.contentLayout = null;
    target.bankIconImage = null;
    target.bankNameText = null;
    target.nameAndCardNumText = null;
    target.stillNeedPayAmountText = null;
    target.manualMarkBtn = null;
  }
}
