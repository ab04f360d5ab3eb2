/*
 * Shows the detail of one record: a header with date, title and signed amount, above a list of
 * steps. onCreateView reads the id and type from the arguments set by newInstance and binds the
 * annotated views. onViewCreated sets the title, hides the header and starts a single
 * BankInfoObservable load. That load's callback is given this fragment, and the response is
 * displayed through showDetail. onDestroyView cancels any load still running before the views are
 * unbound.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.fortune.response.DetailResponse;
import com.torrizo.app.fortune.task.BankInfoObservable;
import com.torrizo.app.util.CommonMethod;

public class RecordDetailFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.record_detail_go_back_tv)
    TextView recordDetailGoBackTv;
    @Bind(R.id.record_detail_title_tv)
    TextView recordDetailTitleTv;
    @Bind(R.id.record_detail_recycler_view)
    RecyclerView recordDetailRecyclerView;

    @Bind(R.id.record_detail_header_title)
    TextView recordDetailHeaderTitle;

    @Bind(R.id.record_detail_header)
    View recordDetailHeader;

    @Bind(R.id.record_detail_header_date)
    TextView recordDetailHeaderDate;
    @Bind(R.id.record_detail_header_money)
    TextView recordDetailHeaderMoney;

    private LinearLayoutManager layoutManager;
    private RecordDetailAdapter adapter;
    private int recordType = 1;

    /**
     * Stays set from the start of a load until stopLoader runs. While it is set, loadData starts
     * nothing.
     */
    BankInfoObservable dataLoader;

    private String autoId;

    public static RecordDetailFragment newInstance(String autoId, int recordType) {
        final RecordDetailFragment f = new RecordDetailFragment();
        final Bundle args = new Bundle();
        args.putString("bundle_auto_id", autoId);
        args.putInt("bundle_record_type", recordType);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.record_detail_fragment_layout, null, false);
        Bundle all = getArguments();
        // The type falls back to 1 when missing. With no arguments at all, both fields keep their
        // defaults: a null id and type 1.
        if (all != null) {
            autoId = all.getString("bundle_auto_id");
            recordType = all.getInt("bundle_record_type", 1);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (recordType == 1) {
            recordDetailTitleTv.setText("充值详情");
        } else if (recordType == 2) {
            recordDetailTitleTv.setText("取现详情");
        } else if(recordType == 3){
            recordDetailTitleTv.setText("还款详情");
        }
        layoutManager = new LinearLayoutManager(getActivity());
        recordDetailRecyclerView.setLayoutManager(layoutManager);
        // The header stays hidden until showDetail has a result to put in it.
        recordDetailHeader.setVisibility(View.GONE);
        recordDetailGoBackTv.setOnClickListener(this);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The load is stopped first, so it is cancelled before unbind sets the views it would
        // write to back to null.
        stopLoader();
        ButterKnife.unbind(this);
    }

    private void loadData() {
        if(dataLoader == null){
            showProgressDialog("加载中...", true);
            dataLoader = new BankInfoObservable(autoId, recordType);
            dataLoader.start(new RecordDetailCallback(this));
        }
    }

    void showDetail(DetailResponse detailResponse) {

        // A null response shows a network toast. The steps list is shown only for code "0", but
        // the header is filled for any code once result and steps are present.
        if(detailResponse == null){
            CommonMethod.showToast(getActivity(),"请检查网络状态");
            return;
        }
        // A response with no result or no steps shows nothing and no toast.
        if (detailResponse.result == null || detailResponse.result.steps == null) {
            return;
        }
        if ("0".equals(detailResponse.code)) {
            adapter = new RecordDetailAdapter(detailResponse.result.steps,recordType);
            recordDetailRecyclerView.setAdapter(adapter);
        }
        recordDetailHeader.setVisibility(View.VISIBLE);
        recordDetailHeaderDate.setText(detailResponse.result.createTime);
        recordDetailHeaderTitle.setText(detailResponse.result.title);

        // A "+" anywhere in the amount selects the first colour. Any other amount, such as one
        // starting with "-", gets the second.
        if(detailResponse.result.amount.contains("+")){
            recordDetailHeaderMoney.setTextColor(0xff7ed321);
        }else{
            recordDetailHeaderMoney.setTextColor(0xffd0021b);
        }
        recordDetailHeaderMoney.setText(detailResponse.result.amount);

    }


    /**
     * With no loader it does nothing. Otherwise it closes the progress dialog, cancels the load
     * and clears the field, so a later loadData could start a new load.
     */
    void stopLoader() {
        if(dataLoader != null){
            dismissProgressDialog();
            dataLoader.cancel();
            dataLoader = null;
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.record_detail_go_back_tv) {
            getActivity().finish();
        }
    }
}
