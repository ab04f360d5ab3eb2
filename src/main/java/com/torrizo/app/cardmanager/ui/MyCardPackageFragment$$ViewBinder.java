/*
 * Binds thirteen views of the card package screen into MyCardPackageFragment's fields by resource
 * id and nulls the same thirteen on unbind; it extends no other binder, so no parent fields are
 * involved.
 */
package com.torrizo.app.cardmanager.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MyCardPackageFragment$$ViewBinder<T extends MyCardPackageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: a missing id fails binding with the quoted field name in the error.
   * castView checks each view against its field's type, except refreshBtnView, which is stored as
   * a plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.my_card_package_view_pager, "field 'viewPager'"), R.id.my_card_package_view_pager, "field 'viewPager'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.tab_switch_radio_group, "field 'radioGroup'"), R.id.tab_switch_radio_group, "field 'radioGroup'");
    target.backText = finder.castView(finder.findRequiredView(source, R.id.back_text, "field 'backText'"), R.id.back_text, "field 'backText'");
    target.lockerImage = finder.castView(finder.findRequiredView(source, R.id.locker_image, "field 'lockerImage'"), R.id.locker_image, "field 'lockerImage'");
    target.plusImage = finder.castView(finder.findRequiredView(source, R.id.plus_image, "field 'plusImage'"), R.id.plus_image, "field 'plusImage'");
    target.loadingLayout = finder.castView(finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'"), R.id.loading_layout, "field 'loadingLayout'");
    target.assertOrNoBillNoticeText = finder.castView(finder.findRequiredView(source, R.id.assert_or_no_bill_notice_text, "field 'assertOrNoBillNoticeText'"), R.id.assert_or_no_bill_notice_text, "field 'assertOrNoBillNoticeText'");
    target.totalAmountText = finder.castView(finder.findRequiredView(source, R.id.total_amount_text, "field 'totalAmountText'"), R.id.total_amount_text, "field 'totalAmountText'");
    target.bottomLayout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
    target.refreshBtnView = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtnView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshFinishLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_finish_layout, "field 'refreshFinishLayout'"), R.id.refresh_finish_layout, "field 'refreshFinishLayout'");
    target.syncText = finder.castView(finder.findRequiredView(source, R.id.sync_text, "field 'syncText'"), R.id.sync_text, "field 'syncText'");
  }

  /**
   * Nulling every field means the fragment holds no reference into the unbound view tree, and any
   * later use of these fields finds null rather than a detached view.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.radioGroup = null;
    target.backText = null;
    target.lockerImage = null;
    target.plusImage = null;
    target.loadingLayout = null;
    target.assertOrNoBillNoticeText = null;
    target.totalAmountText = null;
    target.bottomLayout = null;
    target.refreshBtnView = null;
    target.refreshLayout = null;
    target.refreshFinishLayout = null;
    target.syncText = null;
  }
}
