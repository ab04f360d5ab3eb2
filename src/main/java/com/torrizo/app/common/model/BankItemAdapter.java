/*
 * RecyclerView adapter that shows one row per BankItem. Each row is inflated from
 * comm_one_icon_item and gets the item's text and the logo for its bank id. When clickListener is
 * set, the row also gets that shared listener, with the BankItem as the view's tag.
 */
package com.torrizo.app.common.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;
import com.torrizo.app.util.BankLogoLoader;

import java.util.ArrayList;
import java.util.List;

public class BankItemAdapter extends RecyclerView.Adapter<BankItemViewHolder> {

    /**
     * This field is public and can be replaced. After changing it, callers must notify the adapter
     * themselves.
     */
    public List<BankItem> items = new ArrayList<>();

    /**
     * The listener is read at bind time, so it must be set before rows are bound for it to apply
     * to them.
     */
    public View.OnClickListener clickListener;

    public BankItemAdapter(List<BankItem> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public BankItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBankItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BankItemViewHolder holder, int position) {
        bindBankItem(holder, position);
    }

    public BankItemViewHolder createBankItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comm_one_icon_item, parent, false);

        return new BankItemViewHolder(view);
    }

    public void bindBankItem(BankItemViewHolder holder, int position) {

        BankItem bankItem = items.get(position);

        holder.commonItemRight.setText(bankItem.text);

        BankLogoLoader.displayBankLogoById(bankItem.bankId, holder.commonItemIcon);

        if (clickListener != null) {
            // The tag lets the one shared listener find which BankItem was clicked, through
            // getTag().
            holder.itemView.setTag(bankItem);
            holder.itemView.setOnClickListener(clickListener);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
