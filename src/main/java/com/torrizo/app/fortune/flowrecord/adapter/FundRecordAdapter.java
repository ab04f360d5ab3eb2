/*
 * Lists fund transactions from three per-type caches, total, pot and rpb, and shows one of them at
 * a time through visibleItems. appendItems adds a page to the cache named by its type and switches
 * the list to that cache. showType switches without loading. Each row shows a description, a time,
 * a signed amount colored by its sign, and a secondary line holding either the balance or a
 * subtext.
 */
package com.torrizo.app.fortune.flowrecord.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.fortune.flowrecord.model.FundSummary.FundTransaction;
import com.torrizo.app.util.MoneyFormatter;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FundRecordAdapter extends BaseAdapter {

    /**
     * Points at one of the cache lists rather than a copy, so later appends to that cache appear
     * after notifyDataSetChanged.
     */
    List<FundTransaction> visibleItems = new ArrayList<FundTransaction>();

    List<FundTransaction> totalItems = new ArrayList<FundTransaction>();

    List<FundTransaction> rpbItems = new ArrayList<FundTransaction>();

    List<FundTransaction> potItems = new ArrayList<FundTransaction>();

    /**
     * Signed pattern with grouping and two decimals: 1234.5 formats as "+1,234.50" and -20 as
     * "-20.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("+##,###,###,###,##0.00;-##,###,###,###,##0.00");

    public FundRecordAdapter() {}

    @Override
    public int getCount() {
        return visibleItems != null ? visibleItems.size() : 0;
    }

    /**
     * type must be non-null because equals is called on it. Null items or an unknown type leave
     * every cache and visibleItems unchanged, but the adapter still notifies.
     */
    public void appendItems(List<FundTransaction> items, String type) {

        if (items != null) {
            if (type.equals("type_fund_total")) {
                totalItems.addAll(items);
                visibleItems = totalItems;
            } else if (type.equals("type_fund_pot")) {
                potItems.addAll(items);
                visibleItems = potItems;
            } else if (type.equals("type_fund_rpb")) {
                rpbItems.addAll(items);
                visibleItems = rpbItems;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Switches the visible cache without fetching anything; an unrecognized type keeps the current
     * one.
     */
    public void showType(String type) {
        if (type.equals("type_fund_total")) {
            visibleItems = totalItems;
        } else if (type.equals("type_fund_pot")) {
            visibleItems = potItems;
        } else if (type.equals("type_fund_rpb")) {
            visibleItems = rpbItems;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.listitem_flow_record, null);
            ViewHolder holder = new ViewHolder();
            holder.descText = (TextView) convertView.findViewById(R.id.TextView_Invest_Fund_FLow_Des);
            holder.timeText = (TextView) convertView.findViewById(R.id.TextView_Invest_Fund_FLow_Time);
            holder.amountText = (TextView) convertView.findViewById(R.id.TextView_Invest_Fund_FLow_Amount);
            holder.balanceText = (TextView) convertView.findViewById(R.id.TextView_Invest_Fund_FLow_Balance_Amount);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        FundTransaction item = (FundTransaction) getItem(position);

        if (item != null) {
            holder.descText.setText(item.getTransText());
            holder.timeText.setText(item.getTransTime());
            // Hidden by default so a recycled row does not keep an earlier item's secondary line;
            // only the state or subtext checks below show it again.
            holder.balanceText.setVisibility(View.GONE);
            // Zero goes through MoneyFormatter.format2 instead of the signed pattern, which would
            // print it with a leading "+".
            if (item.getAmount() == 0) {
                holder.amountText.setText(MoneyFormatter.format2(item.getAmount()));
            } else {
                holder.amountText.setText(amountFormat.format(item.getAmount()));
            }

            // Zero counts as non-negative and takes the first color.
            if (item.getAmount() >= 0) {
                holder.amountText.setTextColor(0xff76ba41);
            } else {
                holder.amountText.setTextColor(0xffe83c3c);
            }

            // State 1 shows the balance in the secondary line, prefixed with "余".
            if (item.getState() == 1) {
                if (item.getAmount() == 0) {
                    holder.balanceText.setText("余" + MoneyFormatter.format2(item.getBalance()));
                } else {
                    holder.balanceText.setText("余" + MoneyFormatter.format2(item.getBalance()));
                }

                holder.balanceText.setVisibility(View.VISIBLE);
            }

            // A non-blank subtext replaces any balance text set above, so the subtext wins when
            // both apply.
            if (!TextFormatUtils.isBlank(item.getSubtext())) {
                holder.balanceText.setText(item.getSubtext());
                holder.balanceText.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    class ViewHolder {

        TextView descText;

        TextView timeText;

        TextView amountText;

        TextView balanceText;
    }
}
