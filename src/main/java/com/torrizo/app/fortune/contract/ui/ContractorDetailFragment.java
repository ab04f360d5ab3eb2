/*
 * Shows one borrower's loan detail, fetched by an id taken from the host activity's Intent.
 * onCreateView inflates and binds the layout, wires the back button and two row clicks, and
 * registers with EventBus. onActivityCreated then starts a RenPinDetailTask with the Intent's
 * autoId. The task's events arrive on the main thread: state 1 opens a loading dialog. State 2
 * closes it and either fills the text fields or shows a failure toast. The reply's contract list
 * is kept in a field.
 */
package com.torrizo.app.fortune.contract.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.fortune.contract.task.RenPinDetailTask;
import com.torrizo.app.fortune.contract.model.RenPinContractorDetailBean;
import com.torrizo.app.util.ToastUtils;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ContractorDetailFragment extends BaseFragment{
    @Bind(R.id.TitleLayout) TitleLayout TitleLayout;
    @Bind(R.id.tv_contractor_name) TextView contractorNameTv;
    @Bind(R.id.tv_contractor_ic) TextView contractorIcTv;
    @Bind(R.id.tv_loan_amount) TextView loanAmountTv;
    @Bind(R.id.tv_loan_number) TextView loanNumberTv;
    @Bind(R.id.tv_loan_period) TextView loanPeriodTv;
    @Bind(R.id.tv_pay_date) TextView payDateTv;
    @Bind(R.id.tv_pay_form) TextView payFormTv;
    @Bind(R.id.rl_scan_contract) RelativeLayout scanContractRelativeLayout;
    @Bind(R.id.rl_guarantee_form) RelativeLayout guaranteeFormRelativeLayout;
    RenPinDetailTask contractRequest;
    LoadingDialog loadingDialog;
    /**
     * Null until a state-2 event that is not a failure sets it, and still null if the reply has no
     * list.
     */
    List<RenPinContractorDetailBean.ResultEntity.Contract> contracts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View parent = inflater.inflate(R.layout.fortune_renpinbao_contract_contractor_layout, container, false);
        ButterKnife.bind(this, parent);
        initViews();
        // Registered after binding and initViews, so the event handler never runs before the views
        // are set up; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        return parent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing autoId extra gives 0, which is still sent as the request id "0".
        int id = getActivity().getIntent().getIntExtra("autoId",0);
        Log.d("autoId",String.valueOf(id));
        requestContractDetail(String.valueOf(id));
    }

    void initViews(){
        TitleLayout.setTitle("借款人详情");
        TitleLayout.getLeftImage().setOnClickListener(new ContractorDetailBackClickListener(this));
        scanContractRelativeLayout.setOnClickListener(new ContractorDetailListClickListener(this));
        guaranteeFormRelativeLayout.setOnClickListener(new ContractorDetailGuaranteeClickListener(this));
    }

    void requestContractDetail(String id){
        // Each call replaces the stored task, so events from an earlier task no longer match its
        // hash and are ignored.
        contractRequest = new RenPinDetailTask(getActivity());
        contractRequest.execute(id);
    }

    // Only events of this fragment's own request are handled; state 1 = started, 2 = finished.
    public void onEventMainThread(RenPinDetailTask.RenPinDetailEvent event) {
        if (contractRequest != null && contractRequest.hashCode() == event.taskId) {
            if (event.state == 1) {
                // A new dialog is created for every state-1 event, and only the one held last is
                // dismissed at state 2.
                loadingDialog = new LoadingDialog(getActivity());
                loadingDialog.show();
            } else if (event.state == 2) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A state-2 event without detail only closes the dialog and leaves the shown
                // fields unchanged.
                if (event.detail != null) {
                    RenPinContractorDetailBean detail = event.detail;
                    // Only -1 counts as failure; any other code, including the default 0 when the
                    // key is absent, goes on to show the result.
                    if (-1 == detail.networkCode) {
                        ToastUtils.showImageToast(getActivity(), 0, "网络请求失败", 1000);
                    } else {
                       contractorNameTv.setText(detail.getResult().getName());
                        contractorIcTv.setText(detail.getResult().getCertNo());
                        // Numbers are turned into text with String.valueOf: an amount of 5000.0
                        // shows as "5000.0" and a divideNo of 12 as "12".
                        loanAmountTv.setText(String.valueOf(detail.getResult().getAmount()));
                        loanNumberTv.setText(detail.getResult().getOrderNo());
                        loanPeriodTv.setText(String.valueOf(detail.getResult().getDivideNo()));
                        payDateTv.setText(detail.getResult().getDay());
                        payFormTv.setText(detail.getResult().getType());
                        contracts = detail.getResult().getContracts();
                    }
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        // Unregisters before unbinding, so no late event can write to view fields that unbind has
        // just set to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
