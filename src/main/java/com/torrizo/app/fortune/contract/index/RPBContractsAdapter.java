/*
 * Shows repayment schedule entries, one row per item, with borrower name, amount, time and day
 * gap. Unlike the contract list, the adapter itself is the click listener for every row. Each row
 * view gets the adapter when it is created, binding stores the item as the view's tag, and onClick
 * reads that tag and passes it to the listener set through setListener. The list passed to the
 * constructor is used as is for both binding and the row count.
 */
package com.torrizo.app.fortune.contract.index;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.fortune.contract.model.RepaymentScheduleBean;

import java.util.List;

/**
 *
 * 还款排期表 adapter
 */
public class RPBContractsAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * Indexed by adapter position. Its size is the row count.
     */
    List<RepaymentScheduleBean.ScheduleResult.ScheduleItem> items;
    /**
     * Null until setListener is called, and taps are dropped while it is null.
     */
    OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public RPBContractsAdapter(List<RepaymentScheduleBean.ScheduleResult.ScheduleItem> items) {
        this.items = items;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fortune_renpinbao_contract_adapter,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // One adapter instance handles every row, so onClick can tell rows apart only through the
        // tag of the view it receives.
        view.setOnClickListener(this);
        return holder;
    }

    /**
     * Each getter's value goes straight into setText. The end-day view shows the item's gap-day
     * value.
     */
    public void bindItem(ViewHolder holder, int position) {
        holder.tv_contract_borrower.setText(items.get(position).getName());
        holder.tv_contract_amount.setText(items.get(position).getAmount());
        holder.tv_contract_endday.setText(items.get(position).getGapDay());
        holder.tv_contract_time.setText(items.get(position).getTime());
        // Replaces the tag of a recycled row so a later tap reports the item now shown.
        holder.itemView.setTag(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     *
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Records the click with the tracing hook before dispatching it.
        NBSEventTrace.onClickEvent(view);
        if (null != listener) {
            // The cast holds because bindItem tags every row with a schedule item.
            listener.onItemClick(view, (RepaymentScheduleBean.ScheduleResult.ScheduleItem) view.getTag());
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View itemView, RepaymentScheduleBean.ScheduleResult.ScheduleItem item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.fortune_renpinbao_contract_borrower)
        TextView tv_contract_borrower;
        @Bind(R.id.fortune_renpinbao_contract_amount)
        TextView tv_contract_amount;
        @Bind(R.id.fortune_renpinbao_contract_time)
        TextView tv_contract_time;
        @Bind(R.id.fortune_renpinbao_contract_end_day)
        TextView tv_contract_endday;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
