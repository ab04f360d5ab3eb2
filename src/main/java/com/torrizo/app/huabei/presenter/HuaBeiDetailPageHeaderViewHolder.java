/*
 * Holds the header row of the detail page. The constructor binds its views by id, and
 * bindHeaderData copies one HuaBeiDetailViewModel into them, formatting the two amounts with
 * NumberFormatter.
 */
package com.torrizo.app.huabei.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.NumberFormatter;

public class HuaBeiDetailPageHeaderViewHolder extends com.a.a.c.b_2 {

    @Bind(R.id.huabei_detail_icon)
    ImageView huabeiDetailIcon;
    @Bind(R.id.huabei_detail_name)
    TextView huabeiDetailName;
    @Bind(R.id.huabei_day_status)
    LinearLayout huabeiDayStatus;
    @Bind(R.id.huabei_detail_day)
    TextView huabeiDetailDay;
    @Bind(R.id.huabei_detail_state_label)
    TextView huabeiDetailStateLabel;
    @Bind(R.id.huabei_detail_header)
    RelativeLayout huabeiDetailHeader;
    @Bind(R.id.huabei_bill_cycle)
    TextView huabeiBillCycle;
    @Bind(R.id.huabei_detail_last_pay_day)
    TextView huabeiDetailLastPayDay;
    @Bind(R.id.huabei_max_free_days)
    TextView huabeiMaxFreeDays;
    @Bind(R.id.huabei_available_amount)
    TextView huabeiAvailableAmount;
    @Bind(R.id.huabei_total_amount)
    TextView huabeiTotalAmount;

    public HuaBeiDetailPageHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * dataModel must not be null, because every field is read without a check.
     */
    public void bindHeaderData(HuaBeiDetailViewModel dataModel) {
        // The icon is loaded from subtitle only when subtitle is non-empty; otherwise the
        // ImageView keeps whatever it showed before.
        if (!TextUtils.isEmpty(dataModel.subtitle)) {
            BankLogoLoader.displayBankIcon(dataModel.subtitle, huabeiDetailIcon);
        }
        huabeiDetailName.setText(dataModel.title);
        huabeiDetailStateLabel.setText(dataModel.statusText);
        huabeiDetailDay.setText(dataModel.amount);
        huabeiBillCycle.setText(dataModel.cycleText);
        huabeiDetailLastPayDay.setText(dataModel.cardInfo);
        // billDay gets a "天" suffix, so 30 becomes "30天", and goes into the max-free-days view.
        huabeiMaxFreeDays.setText(dataModel.billDay + "天");
        // limit fills the available-amount view and balance fills the total-amount view, both
        // through the same DECIMAL_FORMAT pattern.
        huabeiAvailableAmount.setText(NumberFormatter.format(dataModel.limit, NumberFormatter.DECIMAL_FORMAT));
        huabeiTotalAmount.setText(NumberFormatter.format(dataModel.balance, NumberFormatter.DECIMAL_FORMAT));
    }
}
