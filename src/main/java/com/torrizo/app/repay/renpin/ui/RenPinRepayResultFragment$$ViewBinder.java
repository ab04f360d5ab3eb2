/*
 * Wires the twenty views that RenPinRepayResultFragment declares with @Bind to the matching views
 * of its inflated layout, and releases them again. ButterKnife.bind, called in the fragment's
 * onViewCreated, reaches bind here, which fills every field before the fragment reads any of them.
 * ButterKnife.unbind, called in onDestroyView, reaches unbind, which clears the same fields in the
 * same order.
 */
package com.torrizo.app.repay.renpin.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.ExpendStepView;
import com.torrizo.app.widget.TitleLayout;

/**
 * The binder is generic over T, so it serves RenPinRepayResultFragment and any subclass of it. It
 * assigns the fields directly, which only works because they are package-private and live in the
 * same package.
 */
public class RenPinRepayResultFragment$$ViewBinder<T extends RenPinRepayResultFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the fragment's root view. Each pair of lines finds a view by id under it and then
   * casts it to the field's type. The quoted description goes into the error raised when a
   * required view is absent, so an id missing from the layout fails binding here rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.TitleLayout_Title, "field 'TitleLayoutTitle'");
    target.TitleLayoutTitle = finder.castView(view, R.id.TitleLayout_Title, "field 'TitleLayoutTitle'");
    view = finder.findRequiredView(source, R.id.repay_status_text, "field 'repayStatusText'");
    target.repayStatusText = finder.castView(view, R.id.repay_status_text, "field 'repayStatusText'");
    view = finder.findRequiredView(source, R.id.repay_amount_text, "field 'repayAmountText'");
    target.repayAmountText = finder.castView(view, R.id.repay_amount_text, "field 'repayAmountText'");
    view = finder.findRequiredView(source, R.id.repay_status_layout, "field 'repayStatusLayout'");
    target.repayStatusLayout = finder.castView(view, R.id.repay_status_layout, "field 'repayStatusLayout'");
    view = finder.findRequiredView(source, R.id.repay_failed_message_text, "field 'repayFailedMessageText'");
    target.repayFailedMessageText = finder.castView(view, R.id.repay_failed_message_text, "field 'repayFailedMessageText'");
    view = finder.findRequiredView(source, R.id.repay_fail_layout, "field 'repayFailLayout'");
    target.repayFailLayout = finder.castView(view, R.id.repay_fail_layout, "field 'repayFailLayout'");
    // The field has the same name as its widget class, so target.ExpendStepView here is the field,
    // typed ExpendStepView.
    view = finder.findRequiredView(source, R.id.ExpendStepView, "field 'ExpendStepView'");
    target.ExpendStepView = finder.castView(view, R.id.ExpendStepView, "field 'ExpendStepView'");
    view = finder.findRequiredView(source, R.id.credit_card_name_text, "field 'creditCardNameText'");
    target.creditCardNameText = finder.castView(view, R.id.credit_card_name_text, "field 'creditCardNameText'");
    view = finder.findRequiredView(source, R.id.repay_channel_text, "field 'repayChannelText'");
    target.repayChannelText = finder.castView(view, R.id.repay_channel_text, "field 'repayChannelText'");
    view = finder.findRequiredView(source, R.id.repay_real_amount_text, "field 'repayRealAmountText'");
    target.repayRealAmountText = finder.castView(view, R.id.repay_real_amount_text, "field 'repayRealAmountText'");
    view = finder.findRequiredView(source, R.id.repay_huankuanjin_title_text, "field 'repayHuankuanjinTitleText'");
    target.repayHuankuanjinTitleText = finder.castView(view, R.id.repay_huankuanjin_title_text, "field 'repayHuankuanjinTitleText'");
    view = finder.findRequiredView(source, R.id.repay_huanuanjin_amount_text, "field 'repayHuanuanjinAmountText'");
    target.repayHuanuanjinAmountText = finder.castView(view, R.id.repay_huanuanjin_amount_text, "field 'repayHuanuanjinAmountText'");
    view = finder.findRequiredView(source, R.id.repay_time_text, "field 'repayTimeText'");
    target.repayTimeText = finder.castView(view, R.id.repay_time_text, "field 'repayTimeText'");
    view = finder.findRequiredView(source, R.id.repay_advertising_layout, "field 'repayAdvertisingLayout'");
    target.repayAdvertisingLayout = finder.castView(view, R.id.repay_advertising_layout, "field 'repayAdvertisingLayout'");
    view = finder.findRequiredView(source, R.id.custom_care_phone, "field 'customCarePhone'");
    target.customCarePhone = finder.castView(view, R.id.custom_care_phone, "field 'customCarePhone'");
    view = finder.findRequiredView(source, R.id.share_for_huankuanjin_button, "field 'shareForHuankuanjinButton'");
    target.shareForHuankuanjinButton = finder.castView(view, R.id.share_for_huankuanjin_button, "field 'shareForHuankuanjinButton'");
    // The last four pairs bind the content and error containers. The fragment switches between
    // them when a mode-1 load completes or fails.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.content_error_text, "field 'contentErrorText'");
    target.contentErrorText = finder.castView(view, R.id.content_error_text, "field 'contentErrorText'");
    view = finder.findRequiredView(source, R.id.content_error_image, "field 'contentErrorImage'");
    target.contentErrorImage = finder.castView(view, R.id.content_error_image, "field 'contentErrorImage'");
    view = finder.findRequiredView(source, R.id.content_error_layout, "field 'contentErrorLayout'");
    target.contentErrorLayout = finder.castView(view, R.id.content_error_layout, "field 'contentErrorLayout'");
  }

  /**
   * Clears the same twenty fields that bind set, so the view tree can be released after
   * onDestroyView. The fragment must not read them again until the next bind.
   */
  @Override public void unbind(T target) {
    target.TitleLayoutTitle = null;
    target.repayStatusText = null;
    target.repayAmountText = null;
    target.repayStatusLayout = null;
    target.repayFailedMessageText = null;
    target.repayFailLayout = null;
    target.ExpendStepView = null;
    target.creditCardNameText = null;
    target.repayChannelText = null;
    target.repayRealAmountText = null;
    target.repayHuankuanjinTitleText = null;
    target.repayHuanuanjinAmountText = null;
    target.repayTimeText = null;
    target.repayAdvertisingLayout = null;
    target.customCarePhone = null;
    target.shareForHuankuanjinButton = null;
    target.contentLayout = null;
    target.contentErrorText = null;
    target.contentErrorImage = null;
    target.contentErrorLayout = null;
  }
}
