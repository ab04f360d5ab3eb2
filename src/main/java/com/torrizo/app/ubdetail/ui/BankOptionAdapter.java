/*
 * Supplies a fixed list of four menu rows to a ListPopupWindow. Each row shows the label from
 * OPTION_NAMES and the icon at the same index in OPTION_ICONS, with a divider under every row
 * except the last. getView reuses a passed-in row and caches its child views in an
 * OptionViewHolder stored as the view's tag. It then attaches an AddMenuClickListener carrying
 * this adapter and the row position. The data never changes, so observer registration does nothing
 * and the count is a constant.
 */
package com.torrizo.app.ubdetail.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.torrizo.app.R;

public class BankOptionAdapter implements ListAdapter {
    /**
     * Index-aligned with OPTION_ICONS; getCount, getView and the last-row divider check all assume
     * exactly four entries.
     */
    public final static String[] OPTION_NAMES = new String[]{"邮箱导入", "网银导入", "其他账单", "极速办卡"};
    public final static int[] OPTION_ICONS = new int[]{R.drawable.v8_email_option_icon, R.drawable.v8_ebank_option_icon,
            R.drawable.v8_other_ub_option_icon, R.drawable.v8_banka_option_icon};
    Context context;
    ListPopupWindow popupWindow;

    public BankOptionAdapter(Context context, ListPopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getCount() {
        // Hardcoded rather than taken from OPTION_NAMES.length, so it must be kept equal to the
        // length of both arrays or getView will index past them.
        return 4;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View contentView;
        if (convertView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.ub_option_item, viewGroup, false);
        } else {
            contentView = convertView;
        }

        String option = OPTION_NAMES[position];
        // A freshly inflated row has no tag, so the first bind looks up the three child views once
        // and stores them, and later reuses skip the findViewById calls.
        OptionViewHolder holder = (OptionViewHolder) contentView.getTag();
        if (holder == null) {
            holder = new OptionViewHolder();
            holder.nameView = (TextView) contentView.findViewById(R.id.add_option_name);
            holder.splitView = (TextView) contentView.findViewById(R.id.add_option_split);
            holder.iconView = (ImageView) contentView.findViewById(R.id.add_option_icon);
            contentView.setTag(holder);
        }

        holder.nameView.setText(option);
        holder.iconView.setImageResource(OPTION_ICONS[position]);
        // the last option has no divider below it
        if (position == 3) {
            holder.splitView.setVisibility(View.GONE);
        } else {
            // Reset explicitly because a recycled row may earlier have been the last one and had
            // its divider hidden.
            holder.splitView.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so a recycled row always reports its current
        // position rather than the one it was first built for.
        bindItemClick(position, contentView);
        return contentView;
    }

    private void bindItemClick(int position, View contentView) {
        contentView.setOnClickListener(new AddMenuClickListener(this, position));
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    static class OptionViewHolder {
        TextView nameView;
        TextView splitView;
        ImageView iconView;
    }
}
