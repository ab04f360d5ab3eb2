/*
 * Lists the status 2 periods of one debt except the first. onCreate reads the debt id and either
 * finishes the host activity when it is 0 or starts a JingdongBillListRequest. That request's
 * BillsSubscriber converts the result with JDBillInfoAdapter.convertBills and pushes it through
 * setBills. onCreateView binds the views, builds the adapter and registers on the EventBus, and
 * each BillChangedEvent reloads the list. cancelRequest unsubscribes the live request before each
 * new load, when the request ends and in onDestroyView, so at most one request is held at a time.
 */
package com.torrizo.app.jingdong.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.jingdong.model.BillListResponse;
import com.torrizo.app.jingdong.model.JingdongBillDao;
import com.torrizo.app.jingdong.request.JingdongBillListRequest;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Subscriber;

public class JDBaiTiaoUnPaidPeriodFragment extends BaseFragment {
    public long debtId;
    private List<JDBillInfoAdapter.BillListItem> bills;
    JDBillInfoAdapter adapter;
    @Bind(R.id.jingdong_unpaid_recycler_view)
    RecyclerView jingdongUnpaidRecyclerView;
    @Bind(R.id.baitiao_detail_go_back_tv)
    TextView baitiaoDetailGoBackTv;
    @Bind(R.id.baitiao_detail_title_tv)
    TextView baitiaoDetailTitleTv;
    JingdongBillListRequest detailRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // getLong yields 0 when the key is absent, so missing arguments and a missing key both
            // lead to finishIfNoDebt.
            debtId = args.getLong("debt_id");
        }
        if (0 == debtId) {
            finishIfNoDebt();
        } else {
            loadBills();
        }
    }

    /**
     * The list reaches the adapter only once setupRecyclerView has created it; before that it is
     * only held in the field.
     */
    public void setBills(List<JDBillInfoAdapter.BillListItem> bills) {
        this.bills = bills;
        if (adapter != null) {
            adapter.setItems(bills);
            adapter.notifyDataSetChanged();
        }
    }

    private void cancelRequest() {
        // Unsubscribing and nulling the field lets the subscriber callbacks, loadBills and
        // onDestroyView all call this repeatedly without harm.
        if(detailRequest != null) {
            detailRequest.unsubscribe();
            detailRequest = null;
        }
    }

    private void loadBills() {
        // Any earlier request is unsubscribed and released before a new one is made, so
        // detailRequest only ever refers to the latest.
        cancelRequest();
        detailRequest = new JingdongBillListRequest(debtId,2);
        detailRequest.subscribe(new BillsSubscriber());
    }

    final void finishIfNoDebt() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View layoutView = inflater.inflate(R.layout.uppaid_jingdong_peroid,container,false);
        ButterKnife.bind(this,layoutView);
        setupClickListeners();
        setupRecyclerView();
        // Paired with unregister in onDestroyView, so events reach the fragment only while its
        // views exist.
        EventBus.getDefault().register(this);
        return layoutView;
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        jingdongUnpaidRecyclerView.setLayoutManager(layoutManager);
        jingdongUnpaidRecyclerView.setItemAnimator(null);
        adapter = new JDBillInfoAdapter(getActivity());
        jingdongUnpaidRecyclerView.setAdapter(adapter);
    }

    private void setupClickListeners() {
        baitiaoDetailGoBackTv.setOnClickListener(new UnPaidPeriodClickListener(this));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        cancelRequest();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * EventBus calls this on the main thread for each BillChangedEvent posted, and each call
     * starts a fresh load.
     */
    public void onEventMainThread(JingdongBillDao.BillChangedEvent event) {
        loadBills();
    }
    private final class BillsSubscriber extends Subscriber<List<BillListResponse.BillItem>> {
        @Override
        public void onCompleted() {
            cancelRequest();
        }

        @Override
        public void onError(Throwable e) {
            cancelRequest();
        }

        @Override
        public void onNext(List<BillListResponse.BillItem> billItems) {
            // convertBills keeps only rows with repaymentStatus 2, sorted by ascending period.
            // With status 2 periods 3, 1 and 2 it gives 1, 2, 3, and the removal below leaves 2
            // and 3.
            List<JDBillInfoAdapter.BillListItem> bills = JDBillInfoAdapter.convertBills(billItems);
            // The first (earliest-period) unpaid row is dropped. convertBills returns null for a
            // null or empty list and an empty list when nothing is unpaid, and both leave an empty
            // list.
            if (bills == null) {
                bills = new ArrayList<>();
            }
            if (!bills.isEmpty()) {
                bills.remove(0);
            }
            setBills(bills);
        }
    }
}
