/*
 * RecyclerView adapter that renders a list of BillActionMenu entries as rows of the
 * ub_detail_more_item layout. setItems swaps the list and redraws everything. bindItem writes the
 * label, insets the bottom divider unless the entry is destructive, and shows the header only for
 * primary entries. When a click listener has been set, bindItem attaches that one shared listener
 * with the entry as the row's tag, so the listener can tell which entry was tapped. The divider
 * inset is converted from 10dp to pixels when a holder is inflated.
 */
package com.torrizo.app.ubdetail.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.model.BillActionMenu;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;
import java.util.List;

public class UserBankDetailMoreAdapter extends RecyclerView.Adapter<UserBankDetailMoreViewHolder> {

    private List<BillActionMenu> items = new ArrayList<>();

    private View.OnClickListener itemClickListener;

    private Context context;

    /**
     * Holds a raw 10 until inflateViewHolder converts 10dp to pixels, e.g. 20 at a density of 2. A
     * holder is always created before it is bound, so binding uses the converted value.
     */
    private int leftMarginPx = 10;

    @Override
    public UserBankDetailMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UserBankDetailMoreViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onViewRecycled(UserBankDetailMoreViewHolder holder) {
        recycleViewHolder(holder);
    }

    /**
     * The list is kept by reference, not copied; null is tolerated by getItemCount, which then
     * reports zero rows.
     */
    public void setItems(List<BillActionMenu> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public UserBankDetailMoreViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        UserBankDetailMoreViewHolder holder;
        holder = new UserBankDetailMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ub_detail_more_item, parent, false));
        context = parent.getContext();
        leftMarginPx = CommonMethod.dpToPx(context, 10);
        return holder;
    }

    public void bindItem(UserBankDetailMoreViewHolder holder, int position) {
        BillActionMenu item = items.get(position);
        // A null entry leaves the holder showing whatever it displayed before.
        if (item != null) {
            holder.ubDetailMoreItemRight.setText(item.getLabel());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ubDetailMoreItemBottomLine.getLayoutParams();
            if (item.destructive) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(leftMarginPx, 0, 0, 0);
            }
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(itemClickListener);
                holder.itemView.setTag(item);
            }
            if (item.primary) {
                holder.ubDetailMoreItemHeader.setVisibility(View.VISIBLE);
            } else {
                holder.ubDetailMoreItemHeader.setVisibility(View.GONE);
            }
            holder.ubDetailMoreItemBottomLine.setLayoutParams(layoutParams);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void recycleViewHolder(UserBankDetailMoreViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
