/*
 * Shows a list of RecordItem rows in a RecyclerView and opens RecordDetailActivity when a row is
 * tapped. Each row is inflated into a ChargeRecordHoldView, filled from the item at its position
 * and tagged with that item's autoId. The adapter itself is the click listener for every row: it
 * reads the tag back and passes it, with the record type, to the detail page. updateRecords
 * replaces the whole list and redraws it.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.fortune.model2.RecordItem;

import java.util.List;

public class ChargeRecordAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Held by reference, not copied. It may be null, in which case getItemCount reports 0 rows.
     */
    private List<RecordItem> records;
    /**
     * The record type of the list (1 top-up, 2 withdrawal, 3 repayment), passed to the detail page.
     */
    private int priority = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChargeRecordHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((ChargeRecordHoldView) holder, position);
    }

    public ChargeRecordAdapter(List<RecordItem> records, int recordType) {
        this.records = records;
        this.priority = recordType;
    }

    public void updateRecords(List<RecordItem> items) {
        this.records = items;
        notifyDataSetChanged();
    }

    /**
     * viewTpte is ignored, so every row uses the same layout. The row is inflated without
     * attaching it, so the RecyclerView can attach it itself.
     */
    public ChargeRecordHoldView createChargeRecordHolder(ViewGroup parent, int viewTpte) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_record_adpter, parent, false);
        return new ChargeRecordHoldView(rootView);
    }

    public void bindRecord(ChargeRecordHoldView vh, int position) {
        RecordItem record = records.get(position);

        vh.amountTextView.setText(record.getType());
        vh.dateTextView.setText(record.getDetail());
        vh.nameTextView.setText(record.getTime());
        // Status code 5 uses the accent colour; all other codes are grey.
        if (record.getIndex() == 5) {
            vh.resultTextView.setTextColor(0xffe6705c);
        } else {
            vh.resultTextView.setTextColor(0xffc5c5c5);
        }
        vh.resultTextView.setText(record.getDate());
        // The id is stored as the row's tag so that the one shared listener can tell rows apart. A
        // recycled view carries the tag of whichever item it was last bound to.
        vh.itemView.setOnClickListener(this);
        vh.itemView.setTag(record.autoId);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String autoId = (String) v.getTag();
        // A null or empty id leaves the tap without effect.
        if (!TextUtils.isEmpty(autoId)) {
            Intent intent = new Intent(v.getContext(), RecordDetailActivity.class);
            intent.putExtra("extra_auto_id", autoId);

            // 1：充值 2：取现 3：还款
            intent.putExtra("extra_auto_type", priority);
            v.getContext().startActivity(intent);
        }
    }
}
