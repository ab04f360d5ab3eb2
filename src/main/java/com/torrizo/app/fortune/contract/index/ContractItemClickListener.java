/*
 * Forwards a tap on a contract row to the adapter's listener, passing along the contract stored as
 * the row's tag.
 */
package com.torrizo.app.fortune.contract.index;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.fortune.contract.model.RenPinContractorDetailBean;

class ContractItemClickListener implements View.OnClickListener{
    final ContractsAdapter adapter;
    final ContractsAdapter.ViewHolder holder;

    ContractItemClickListener(ContractsAdapter adapter, ContractsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The listener is read at click time, so one set after the holder was created still
        // receives taps. With no listener set, the tap is dropped.
        if (null != adapter.listener) {
            // The tag is written in bindContract, so this is the contract most recently bound to
            // this holder.
            adapter.listener.onContractClick(view, (RenPinContractorDetailBean.ResultEntity.Contract) holder.itemView.getTag());
        }
    }
}
