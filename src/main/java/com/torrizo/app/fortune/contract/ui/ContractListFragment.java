/*
 * Shows a pull-to-refresh list of the contracts that the starting Intent carries under
 * CONTRACT_LIST_EXTRA. onCreateView inflates the layout, binds the views and sets up the title
 * bar. onActivityCreated then reads the parcelled list from the host activity's Intent and builds
 * the RecyclerView around a ContractsAdapter. Separate listener objects, each given this fragment,
 * handle the back button and contract clicks.
 */
package com.torrizo.app.fortune.contract.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.fortune.contract.index.ContractsAdapter;
import com.torrizo.app.fortune.contract.model.RenPinContractorDetailBean;
import com.torrizo.app.widget.TitleLayout;

import java.util.List;

public class ContractListFragment extends BaseFragment {
    @Bind(R.id.contract_recycler_view) PullToRefreshRecyclerView contractRecyclerView;
    @Bind(R.id.TitleLayout) TitleLayout TitleLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * The caller must store the contract list under this key as a Parcelable ArrayList, because
     * onActivityCreated reads it with getParcelableArrayListExtra.
     */
    public static String CONTRACT_LIST_EXTRA = "ContractListActivity_contract_list";
    List<RenPinContractorDetailBean.ResultEntity.Contract> contracts;
    ContractsAdapter adapter;

    public static ContractListFragment newInstance(){
        return new ContractListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no inflater, the base-class view is returned and no binding or title setup happens.
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View parent = inflater.inflate(R.layout.fortune_renpinbao_contract_list, container, false);
        ButterKnife.bind(this, parent);
        initTitleBar();
        return parent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here because the host activity's Intent is needed; if the extra is missing,
        // contracts is null and is passed to the adapter as is.
        contracts = getActivity().getIntent().getParcelableArrayListExtra(CONTRACT_LIST_EXTRA);
        initRecyclerView();
    }

    void initTitleBar(){
        TitleLayout.setTitle("查看合同");
        TitleLayout.getLeftImage().setOnClickListener(new ContractListBackClickListener(this));
    }

    void initRecyclerView() {
        // The RecyclerView sits inside the pull-to-refresh wrapper, so the layout manager and
        // adapter are set on the inner view.
        recyclerView = contractRecyclerView.getRefreshableView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ContractsAdapter(contracts);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ContractListContractClickListener(this));
    }

    @Override
    public void onDestroyView() {
        // Nulls the bound view fields before the base class tears down the view.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
