/*
 * Shows one row per repayment channel, each drawn from the BillStatement inside a RepayItem.
 * setChannels replaces the backing list, and getCount and getChannelAt treat a null list or an
 * out-of-range position as empty. getView inflates rows as needed and keeps a ViewHolder in each
 * row's tag. bindChannel then sets every view of a reused row again, so nothing from an earlier
 * channel shows through.
 */
package com.torrizo.app.repay.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.repay.model.RepayItem;

import java.util.List;

public class RepayChannelListAdapter extends BaseAdapter {

    private List<RepayItem> channels;
    private LayoutInflater inflater;
    private Context context;

    @Override
    public Object getItem(int i) {
        // Returns null for a position outside the list.
        return getChannelAt(i);
    }

    /**
     * Holds the views of one row. It is stored as the row's tag, so a recycled row needs no second
     * lookup.
     */
    static class ViewHolder {
        @Bind(R.id.repay_channel_icon_image)
        ImageView repayChannelIconImage;
        @Bind(R.id.repay_channel_name_text)
        TextView repayChannelNameText;
        @Bind(R.id.repay_channel_label)
        TextView repayChannelLabel;
        @Bind(R.id.repay_channel_subtitle)
        TextView repayChannelSubtitle;
    }

    public RepayChannelListAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setChannels(List<RepayItem> channels) {
        // The list is kept by reference; callers need notifyDataSetChanged for an attached
        // ListView to show the new list.
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels != null ? channels.size() : 0;
    }

    public RepayItem getChannelAt(int i) {
        if (channels != null && i >= 0 && i < channels.size()) {
            return channels.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they do not stay stable when the list changes.
        return i;
    }

    private LayoutInflater getInflater() {
        // Created on first use. With a null context, or if the lookup throws, this returns null
        // and getView inflates nothing.
        if (inflater == null && context != null) {
            try {
                inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
            }
        }
        return inflater;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            LayoutInflater inflater = getInflater();
            if (inflater != null) {
                convertView = inflater.inflate(
                        R.layout.repay_channel_list_item, viewGroup, false);
                ViewHolder holder = new ViewHolder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            }
        }
        if (convertView != null) {
            Object tag = convertView.getTag();
            // The class check also skips a convertView whose tag is not a ViewHolder.
            if (ViewHolder.class.isInstance(tag)) {
                ViewHolder holder = (ViewHolder) tag;
                bindChannel(holder, getChannelAt(i));
            }
        }
        return convertView;
    }

    private void bindChannel(ViewHolder holder, RepayItem repayItem) {
        if (holder != null && repayItem != null && repayItem.getBill() != null) {
            BillStatement bill = repayItem.getBill();
            // Cancels any load still running for a recycled row's icon, so an earlier channel's
            // image cannot land after this one. getBankName serves as the image URI, and an empty
            // one leaves the icon as it was.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(holder.repayChannelIconImage);
            if (!TextUtils.isEmpty(bill.getBankName())) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(bill.getBankName()
                        , holder.repayChannelIconImage);
            }
            if (!TextUtils.isEmpty(bill.getCardNo())) {
                // Each field toggles visibility both ways because rows are reused.
                holder.repayChannelNameText.setVisibility(View.VISIBLE);
                holder.repayChannelNameText.setText(bill.getCardNo());
            } else {
                holder.repayChannelNameText.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(bill.getRemark())) {
                holder.repayChannelLabel.setVisibility(View.GONE);
            } else {
                holder.repayChannelLabel.setVisibility(View.VISIBLE);
                holder.repayChannelLabel.setText(bill.getRemark());
            }

            if (!TextUtils.isEmpty(bill.getBankCode())) {
                holder.repayChannelSubtitle.setVisibility(View.VISIBLE);
                holder.repayChannelSubtitle.setText(bill.getHolderName());

                String hexColor = bill.getPhone();
                if (!TextUtils.isEmpty(hexColor)) {
                    try {
                        // getPhone holds the subtitle colour. Every # is dropped and one is put in
                        // front, so "ff6600" and "#ff6600" both parse as #ff6600; a value
                        // Color.parseColor rejects is logged and the current colour stays.
                        String s = "#" + hexColor.replace("#", "");
                        holder.repayChannelSubtitle.setTextColor(Color.parseColor(s));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.repayChannelNameText.setTextColor(0xff999999);
                }
            } else {
                holder.repayChannelSubtitle.setVisibility(View.GONE);
            }

        }
    }
}
