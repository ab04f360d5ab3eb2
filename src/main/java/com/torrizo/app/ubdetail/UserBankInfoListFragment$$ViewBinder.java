/*
 * ButterKnife view binder for UserBankInfoListFragment. bind looks up each view by id in the
 * inflated layout and stores it in the matching fragment field; unbind clears the same sixteen
 * fields. bind must run before listeners such as SwipeRefreshListener or the long-press handlers
 * read ubListSwipeRefresh, ubListRecyclerView or ubListAdvertiseScroller.
 */
package com.torrizo.app.ubdetail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankInfoListFragment$$ViewBinder<T extends UserBankInfoListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, and the quoted field name
        // appears in the error. Fields declared as plain View need no castView.
        target.msgCenterRed = (View) finder.findRequiredView(source, R.id.ub_list_msg, "field 'msgCenterRed'");
        target.msgCenterRedFlag = (View) finder.findRequiredView(source, R.id.ub_list_msg_title_red_flag, "field 'msgCenterRedFlag'");
        // castView casts to the field's declared type. On a mismatch it reports the id and field
        // name instead of a bare ClassCastException.
        target.ubDetailTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_title_tv, "field 'ubDetailTitleTv'"), R.id.ub_detail_title_tv, "field 'ubDetailTitleTv'");
        target.ubListAdd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_add, "field 'ubListAdd'"), R.id.ub_list_add, "field 'ubListAdd'");
        target.ubJFloat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_jf_float, "field 'ubJFloat'"), R.id.ub_jf_float, "field 'ubJFloat'");
        target.ubOverDay = (View) finder.findRequiredView(source, R.id.ub_over_day, "field 'ubOverDay'");
        target.ubOverDayTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_over_day_txt, "field 'ubOverDayTxt'"), R.id.ub_over_day_txt, "field 'ubOverDayTxt'");
        target.ubOverDayClose = (View) finder.findRequiredView(source, R.id.ub_over_day_close, "field 'ubOverDayClose'");
        target.ubYellowDialogConfig = (View) finder.findRequiredView(source, R.id.ub_yellow_dialog_config, "field 'ubYellowDialogConfig'");
        target.ubYellowDialogConfigTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ub_yellow_dialog_config_txt, "field 'ubYellowDialogConfigTxt'"), R.id.ub_yellow_dialog_config_txt, "field 'ubYellowDialogConfigTxt'");
        target.ubYellowDialogConfigClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ub_yellow_dialog_config_close, "field 'ubYellowDialogConfigClose'"), R.id.ub_yellow_dialog_config_close, "field 'ubYellowDialogConfigClose'");
        target.ubRocket = (View) finder.findRequiredView(source, R.id.ub_list_rocket, "field 'ubRocket'");
        // The refresh listeners, RefreshRunnable and RefreshCallback all switch the spinner
        // through setRefreshing on this layout.
        target.ubListSwipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_swipe_refresh_layout, "field 'ubListSwipeRefresh'"), R.id.ub_list_swipe_refresh_layout, "field 'ubListSwipeRefresh'");
        // Both long-press listeners swap between compactAdapter and normalAdapter on this
        // RecyclerView.
        target.ubListRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_recycler_view, "field 'ubListRecyclerView'"), R.id.ub_list_recycler_view, "field 'ubListRecyclerView'");
        target.ubListAdvertise = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_ad_image, "field 'ubListAdvertise'"), R.id.ub_list_ad_image, "field 'ubListAdvertise'");
        // Both long-press listeners hide this LinearLayout with visibility 8, which is View.GONE.
        target.ubListAdvertiseScroller = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ub_list_ad_scroll, "field 'ubListAdvertiseScroller'"), R.id.ub_list_ad_scroll, "field 'ubListAdvertiseScroller'");
    }

    @Override
    public void unbind(T target) {
        // Every field is nulled so the fragment stops holding the views. Listener code that reads
        // these fields after unbind would hit null references.
        target.msgCenterRed = null;
        target.msgCenterRedFlag = null;
        target.ubDetailTitleTv = null;
        target.ubListAdd = null;
        target.ubJFloat = null;
        target.ubOverDay = null;
        target.ubOverDayTxt = null;
        target.ubOverDayClose = null;
        target.ubYellowDialogConfig = null;
        target.ubYellowDialogConfigTxt = null;
        target.ubYellowDialogConfigClose = null;
        target.ubRocket = null;
        target.ubListSwipeRefresh = null;
        target.ubListRecyclerView = null;
        target.ubListAdvertise = null;
        target.ubListAdvertiseScroller = null;
    }
}
