/*
 * Feeds the supported-bank grid from a list set by the caller: getView inflates an item layout
 * only when no view is recycled, keeps a ButterKnife holder in the view's tag, and bindItem writes
 * the bank name and icon into it.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.content.Context;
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

import java.util.List;

/**
 * 银行卡列表适配器
 */

public class SupportBankGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setItems; callers notify the adapter after changing it.
     */
    private List<SupportBank> items;

    protected SupportBankGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SupportBank> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A missing list counts as zero rows, so the grid requests no views before data arrives.
        return null != items ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public SupportBank getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so ids change when the list changes.
        return position;
    }

    private static void bindItem(SupportBank item, ViewHolder h) {
        if (h != null && item != null) {
            h.bankTitleTextView.setText(!TextUtils.isEmpty(item.name) ? item.name : "");
            // Cancelling first stops an icon load still pending from this recycled view's earlier
            // row from landing on the new one.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(h.bankIconImageView);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.iconUrl, h.bankIconImageView);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fortune_cardmanager_supportbank_item_layout, parent,
                    false);
            ViewHolder holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        }
        // Recycled views reuse the holder in their tag, skipping the id lookups.
        bindItem(getItemAt(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.bank_icon_imageview)
        ImageView bankIconImageView;
        @Bind(R.id.bank_name_textview)
        TextView bankTitleTextView;
    }
}
