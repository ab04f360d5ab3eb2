/*
 * Backs a RecyclerView with RecordItem rows. onCreateViewHolder and onBindViewHolder forward to
 * createHolder and bindHolder, which inflate a single row layout and copy item fields into its
 * text views. setItems swaps the list and redraws every row.
 */
package com.torrizo.app.fortune.sheet;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;
import com.torrizo.app.fortune.model2.RecordItem;

import java.util.List;

public class SheetAdapter extends RecyclerView.Adapter<SheetHoldView> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<RecordItem> items;
    @Override
    public SheetHoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(SheetHoldView holder, int position) {
            bindHolder(holder,position);
    }

    public SheetAdapter(List<RecordItem> items){
        super();
        this.items=items;

    }

    public void setItems(List<RecordItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public SheetHoldView createHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params and leaves
        // attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sheet_adpter,parent,false);
        return new SheetHoldView(view);
    }

    public void bindHolder(SheetHoldView holder, int position) {
        RecordItem item = items.get(position);
        // The fields map crosswise to the views: the time fills amountTextView, the detail fills
        // dateTextView and the date fills nameTextView.
        holder.amountTextView.setText(item.getTime());
        holder.dateTextView.setText(item.getDetail());
        holder.nameTextView.setText(item.getDate());
        // Rows without a type hide the result view entirely so it takes no space; its text is
        // still set either way.
        if (TextUtils.isEmpty(item.getType())) {
            holder.resultTextView.setVisibility(View.GONE);
        } else {
            holder.resultTextView.setVisibility(View.VISIBLE);
        }
        holder.resultTextView.setText(item.getType());
        // The item's index is used as a colour int for the amount text.
        holder.amountTextView.setTextColor(item.getIndex());
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }
}
