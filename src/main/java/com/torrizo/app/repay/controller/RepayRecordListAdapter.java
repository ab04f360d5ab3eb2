/*
 * Shows repay records in a list, one row per record. Each row keeps a ButterKnife-bound ViewHolder
 * in its tag. The title is the status text or a fallback string, and the date comes from
 * formatting getCardNo with DateUtils.formatTimeRelative. The amount comes from getRepayDate
 * rounded to two decimals. The overdue flag picks the text shade and hides the past period label.
 */
package com.torrizo.app.repay.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.util.DateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class RepayRecordListAdapter extends BaseAdapter  {

    private Context context;
    private LayoutInflater inflater;
    private List<RepayRecord> records;
    /**
     * Always shows two decimals and at least one integer digit; for example 0.5 becomes "0.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("#0.00");
    
    public RepayRecordListAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Stores the caller's list as is and does not call notifyDataSetChanged, so the view refreshes
     * only when the caller does that.
     */
    public void setRecords(List<RepayRecord> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public RepayRecord getRecord(int position) {
        if (records != null) {
            int size = records.size();
            // Out-of-range positions or a null list give null, and bindRecord then leaves the
            // row's existing contents unchanged.
            if (position >= 0 && position < size) {
                return records.get(position);
            }
        }
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setRecords.
        return position;
    }

    private LayoutInflater getInflater() {
        // Created lazily and cached; stays null when no context was supplied.
        if (inflater != null) return inflater;
        if (context == null) return null;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row. attachToRoot is false because the list
            // itself adds the returned view.
            convertView = getInflater().inflate(R.layout.repay_record_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);

        }
        Object object = convertView.getTag();
        // Checks the tag type before casting, so a recycled view carrying some other tag is
        // returned without binding.
        if (ViewHolder.class.isInstance(object)) {
            ViewHolder holder = ViewHolder.class.cast(object);
            bindRecord(holder, getRecord(position));
        }
        return convertView;
    }

    private void bindRecord(ViewHolder holder, RepayRecord record) {
        if (holder == null || record == null) return;
        
        // Title 
        String title = record.getRepayStatusText();
        // A null or empty status text falls back to the manual repay string.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.manual_repay);
        }
        holder.titleText.setText(title);
        // Overdue records use v8_gray_1, others v8_gray_2.
        if (record.isOverdue()) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.v8_gray_1));
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.v8_gray_2));
        }
        
        // Date
        holder.dateText.setText(DateUtils.formatTimeRelative(record.getCardNo()));
        
        // Amount 
        BigDecimal bigDecimal = new BigDecimal(record.getRepayDate());
        // Rounds half-up to two places; for example 3.456 becomes 3.46 and is shown after the
        // currency symbol as "3.46".
        double result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The amount text is the same in both branches; overdue only changes its colour.
        if (record.isOverdue()) {
            holder.repayAmount.setText(context.getString(R.string.currency_symbol) + amountFormat.format(result));
            holder.repayAmount.setTextColor(context.getResources().getColor(R.color.v8_gray_1));
        } else {
            holder.repayAmount.setText(context.getString(R.string.currency_symbol) + amountFormat.format(result));
            holder.repayAmount.setTextColor(context.getResources().getColor(R.color.v8_gray_2));
        }
        
        // Past period
        if (record.isOverdue()) {
            // The past period label is hidden for overdue records and shown for all others.
            holder.pastPeriod.setVisibility(View.GONE);
        } else {
            holder.pastPeriod.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are package-private so the generated ViewBinder in this package can assign and clear
     * them.
     */
    static class ViewHolder {

        @Bind(R.id.repay_amount)
        TextView repayAmount;
        @Bind(R.id.title_text)
        TextView titleText;
        @Bind(R.id.date_text)
        TextView dateText;
        @Bind(R.id.past_period)
        TextView pastPeriod;
    }
}
