/*
 * Shows user bank entries as clickable rows with a logo, a name, the holder name with card number,
 * an amount and a progress bar, and opens a detail screen on tap. Each row's holder owns one click
 * listener whose bill field getView rewrites on every bind, so a recycled row always opens the
 * bill it currently displays. Loan entries and other entries scale their bar differently. Reminder
 * entries use a local icon and open no screen when tapped.
 */
package com.torrizo.app.activities.chart.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.List;

public class NoPayBillAdapter extends BaseAdapter {

    private Context context;
    private List<UserBankInfo> bills;
    private LayoutInflater inflater;
    /**
     * At least one integer digit and always two decimals, so 0.5 becomes "0.50".
     */
    private static DecimalFormat format = new DecimalFormat("#0.00");
    private int largeTextSize;
    private int smallTextSize;
    private Resources resources;

    public NoPayBillAdapter(Context context, List<UserBankInfo> bills) {
        this.context = context;
        this.bills = bills;
        inflater = LayoutInflater.from(this.context);
        resources = this.context.getResources();
        largeTextSize = resources.getDimensionPixelOffset(R.dimen.textAppearanceLarge18);
        smallTextSize = resources.getDimensionPixelOffset(R.dimen.textAppearanceMini);
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserBankInfo bill = bills.get(position);
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_no_pay_bill, null);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.ImageView_Nopay_Bank_Icon);
            holder.bankName = (TextView) convertView.findViewById(R.id.TextView_Nopay_Bank_Name);
            holder.userName = (TextView) convertView.findViewById(R.id.TextView_Nopay_User_Name);
            holder.amount = (TextView) convertView.findViewById(R.id.TextView_NoPay_Amount);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.ProgressBar_Nopay);
            // The listener is created once per inflated view and reused whenever the view is
            // recycled.
            holder.listener = new BillClickListener();
            convertView.setOnClickListener(holder.listener);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Alarm type 1 shows a local reminder icon; any pending image load for this recycled
        // ImageView is cancelled first, so a late logo cannot replace the icon.
        if (bill.getAlarmType() == 1) {
            ImageLoader.getInstance().cancelDisplayTask(holder.bankIcon);
            int resId = ReminderHelper.getAlarmIconResId(bill.getSimpleName());
            holder.bankIcon.setImageResource(resId);
        } else {
            BankLogoLoader.displayBankLogoById(bill.getBankId(), holder.bankIcon);
        }
        double amount = BillHelper.getPaymentAmount(bill);
        // Loan entries (bank type 1) scale the bar to their own payment amount; all others scale
        // it to the credit limit.
        if (bill.getBankType() == 1) {
            UserLoanInfo loanInfo = bill.getBillConfig();
            holder.progressBar.setMax((int) amount);
            // With one or no remaining period, the shown amount and the bar progress drop to 0
            // while the max stays the payment amount; e.g. 1234.5 gives a max of 1234 and the text
            // "￥0.00".
            if (loanInfo.getResPeriods() <= 1) {
                amount = 0;
            }
        } else {
            holder.progressBar.setMax((int) bill.getCreditLimit());
        }
        String realAmount = "￥" + format.format(amount);
        holder.amount.setText(realAmount);
        holder.bankName.setText(bill.getSimpleName());
        String cardNo = "";
        if (!TextUtils.isEmpty(bill.getCardNo())) {
            cardNo = bill.getCardNo();
        }
        // The holder name is cut by truncateToFourChars and followed by the card number, or by
        // nothing when the card number is null or empty.
        holder.userName.setText(TextFormatUtils.truncateToFourChars(bill.getNameOnBill()) + " " + cardNo);
        // Rebinds the shared listener to this row's current bill.
        holder.listener.bill = bill;
        // Zero or negative amounts leave the bar empty; positive ones are truncated to int.
        if (amount > 0) {
            holder.progressBar.setProgress((int) amount);
        } else {
            holder.progressBar.setProgress(0);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView bankIcon;
        TextView bankName;
        TextView userName;
        TextView amount;
        ProgressBar progressBar;
        BillClickListener listener;
    }

    class BillClickListener implements View.OnClickListener {
        UserBankInfo bill;

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Nothing happens until getView has bound a bill to this listener.
            if (bill != null) {
                AnalyticsUtil.trackPageAction(context, EventCodes.codeB038, "BP065", null);
                f.a(context, "BP065");
                int alarmType = bill.getAlarmType();
                // Reminder entries (alarm type 1) are tracked but open no screen; others start the
                // detail activity keyed by the ub id as a string.
                if (alarmType != 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, UserBankDetailActivity.class);
                    intent.putExtra(UserBankDetailActivity.extraUbid, "" + bill.getUbId());
                    context.startActivity(intent);
                }
            }
        }
    }
}
