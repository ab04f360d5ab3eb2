/*
 * Lists contracts by their numbers and reports row taps. Each holder gets one click listener when
 * it is created. Binding stores the row's contract as the item view's tag, and the listener reads
 * that tag on a tap and hands it to the OnContractClickListener set on the adapter. The list given
 * to the constructor is read directly, so its size is the row count.
 */
package com.torrizo.app.fortune.contract.index;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.fortune.contract.model.RenPinContractorDetailBean;

import java.util.List;

/**
 * 合同适配器.
 *
 *
 */
public class ContractsAdapter extends RecyclerView.Adapter {

    /**
     * Read by position in bindContract and used for the row count.
     */
    List<RenPinContractorDetailBean.ResultEntity.Contract> contracts;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContractHolder(parent,viewType);
    }
    /**
     * Package-visible so ContractItemClickListener can read it on each tap. It may stay null.
     */
    public OnContractClickListener listener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContract((ViewHolder) holder,position);
    }

    public ContractsAdapter(List<RenPinContractorDetailBean.ResultEntity.Contract> contracts) {
        this.contracts = contracts;
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

    public ViewHolder createContractHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fortune_renpinbao_contractor_contract_adapter,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // One listener per holder, created here rather than in bind, so rebinding allocates no
        // listeners.
        view.setOnClickListener(new ContractItemClickListener(this,holder));
        return holder;
    }
    public void bindContract(ViewHolder holder,int position) {
        holder.tvContractNo.setText(contracts.get(position).getContractNo());
        // The click listener reports this tag. It must be reset on every bind so a recycled row
        // reports its new contract.
        holder.itemView.setTag(contracts.get(position));
    }

    public void setListener(OnContractClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row view and the contract bound to it.
     */
    public interface OnContractClickListener{
        void onContractClick(View contract, RenPinContractorDetailBean.ResultEntity.Contract c);
    }



    public static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_contract_no)
        TextView tvContractNo;
        @Bind(R.id.ll_scancontract)
        LinearLayout llScancontract;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
