/*
 * Binds and releases the eleven view fields of HuaBeiDetailPageHeaderViewHolder. ButterKnife.bind
 * in that holder's constructor reaches this class by its name, so this class's name must keep
 * matching the holder's.
 */
package com.torrizo.app.huabei.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;

public class HuaBeiDetailPageHeaderViewHolder$$ViewBinder<T extends HuaBeiDetailPageHeaderViewHolder>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.huabeiDetailIcon = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.huabei_detail_icon, "field 'huabeiDetailIcon'"), R.id.huabei_detail_icon, "field 'huabeiDetailIcon'");
        target.huabeiDetailName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.huabei_detail_name, "field 'huabeiDetailName'"), R.id.huabei_detail_name, "field 'huabeiDetailName'");
        // This view is a LinearLayout and the header below is a RelativeLayout, so changing those
        // layout tags means changing these casts and the holder's field types together.
        target.huabeiDayStatus = (LinearLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.huabei_day_status, "field 'huabeiDayStatus'"), R.id.huabei_day_status, "field 'huabeiDayStatus'");
        target.huabeiDetailDay = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.huabei_detail_day, "field 'huabeiDetailDay'"), R.id.huabei_detail_day, "field 'huabeiDetailDay'");
        target.huabeiDetailStateLabel = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.huabei_detail_state_label, "field 'huabeiDetailStateLabel'"), R.id.huabei_detail_state_label, "field 'huabeiDetailStateLabel'");
        target.huabeiDetailHeader = (RelativeLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.huabei_detail_header, "field 'huabeiDetailHeader'"),
                R.id.huabei_detail_header, "field 'huabeiDetailHeader'");
        target.huabeiBillCycle = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.huabei_bill_cycle, "field 'huabeiBillCycle'"), R.id.huabei_bill_cycle, "field 'huabeiBillCycle'");
        target.huabeiDetailLastPayDay = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.huabei_detail_last_pay_day, "field 'huabeiDetailLastPayDay'"),
                R.id.huabei_detail_last_pay_day, "field 'huabeiDetailLastPayDay'");
        // The holder writes the model's billDay plus a "天" suffix into this view, so the id name
        // and the content differ.
        target.huabeiMaxFreeDays = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.huabei_max_free_days, "field 'huabeiMaxFreeDays'"), R.id.huabei_max_free_days, "field 'huabeiMaxFreeDays'");
        target.huabeiAvailableAmount = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.huabei_available_amount,
                        "field 'huabeiAvailableAmount'"), R.id.huabei_available_amount, "field 'huabeiAvailableAmount'");
        target.huabeiTotalAmount = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.huabei_total_amount, "field 'huabeiTotalAmount'"), R.id.huabei_total_amount, "field 'huabeiTotalAmount'");
    }

    @Override
    public void unbind(T target) {
        target.huabeiDetailIcon = null;
        target.huabeiDetailName = null;
        target.huabeiDayStatus = null;
        target.huabeiDetailDay = null;
        target.huabeiDetailStateLabel = null;
        target.huabeiDetailHeader = null;
        target.huabeiBillCycle = null;
        target.huabeiDetailLastPayDay = null;
        target.huabeiMaxFreeDays = null;
        target.huabeiAvailableAmount = null;
        target.huabeiTotalAmount = null;
    }
}
