/*
 * Shows one type of record list with pull-to-refresh, and merges results as they arrive over
 * EventBus. The view is built in onCreateView, and half a second later the refresh indicator is
 * switched on. Results come back as RecordListEvent on the main thread while the fragment is
 * attached. Each non-empty result goes into records, deduplicated and re-sorted when records
 * already exist; then the page counter advances, the list is marked as read and the adapter gets
 * the current list. An empty result shows a toast, or a placeholder adapter when nothing has
 * loaded yet.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.fortune.charge.ui.index.EmptyAdapter;
import com.torrizo.app.fortune.event.RecordListEvent;
import com.torrizo.app.fortune.model2.RecordItem;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RPRecordListFragment extends BaseFragment implements View.OnClickListener{

    private static String ARG_KEY_TYPE = "arg_key_type";
    private static String ARG_KEY_TIME = "arg_key_time";

    private View rootView;
    private RecyclerView recyclerView;
    PullToRefreshRecyclerView refreshLayout;
    private LinearLayoutManager layoutManager;
    private TitleLayout titleLayout;
    private ChargeRecordAdapter adapter;
    private EmptyAdapter emptyAdapter;

    private List<RecordItem> records = new ArrayList<RecordItem>();

    /**
     * The next page to request. It starts at 1 and is advanced in onEventMainThread.
     */
    int pageNumber = 1;
    int pageSize = 30;

    // true -> loadOlder, false -> loadNewer
    boolean loadOlder = true;

    private long readTime = 0;
    int recordType = 1;

    public static String readFlagKey = "is_read";

    public static RPRecordListFragment newInstance(int type, long readTime) {
        final RPRecordListFragment f = new RPRecordListFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_KEY_TYPE, type);
        args.putLong(ARG_KEY_TIME, readTime);
        f.setArguments(args);
        return f;
    }

    /**
     * The method name follows the EventBus convention for delivery on the main thread.
     * onRefreshComplete runs first so the indicator stops even on failure. A null event only shows
     * a network-error toast.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RecordListEvent result) {
        refreshLayout.onRefreshComplete();
        if(result == null){
            CommonMethod.showToastRes(getActivity(), R.string.net_error_check);
            return;
        }

        // A non-zero status shows the server message, but the items are still processed.
        if (result.getStatus() != 0) {
            CommonMethod.showToast(getActivity(), "" + result.getMessage());
        }

        List<RecordItem> items = result.getItems();

        // items 为空时, loadOlder 为 true 时，到头了，提示无数据；不为 true 时已经最新了，提示最新
        if (items == null || items.isEmpty()) {

            if(records != null && !records.isEmpty()){
                if(loadOlder){
                    CommonMethod.showToast(this.getActivity(),"无更多历史数据");
                }else{
                    CommonMethod.showToast(this.getActivity(),"数据已经最新，请稍后再试！");
                }
                return;
            }
            if(emptyAdapter == null){
                emptyAdapter = new EmptyAdapter(getActivity(), "暂无记录");
                recyclerView.setAdapter(emptyAdapter);
            }
            return;
        }

        // 合并记录
        if(records == null || records.isEmpty()){
            records = items;
        } else {
            mergeRecords(items);

            // merge 后再排序
            sortRecords();
        }

        // 如果是loadOlder，或者 pageNumber = 1 都可以增加pageNumber，由于默认正常情况下loadOlder = true;
        if(loadOlder || pageNumber == 1){
            ++pageNumber;
        }

        markAsRead();

        if(adapter != null){
            // Puts the record adapter back if the placeholder was showing. updateRecords is needed
            // because records may now be a different list object from the one the adapter was
            // created with.
            if(!(recyclerView.getAdapter() instanceof ChargeRecordAdapter)){
                recyclerView.setAdapter(adapter);
            }
            adapter.updateRecords(records);
        }
    }

    /**
     * Does nothing until at least one record has loaded. After that it stores readTime for this
     * record type in preferences and sets the shared cache flag.
     */
    private void markAsRead() {
        if(records == null || records.isEmpty()){
            return;
        }

        AppPreferences.setRecordChange(getActivity(), recordType, readTime);


        // 当 readFlagKey 为 1，说明用户已经看过了
        ZhangdanApplication.getInstance().putCacheObject(readFlagKey, "1");
    }

    private void mergeRecords(List<RecordItem> items) {
        if(records == null || records.isEmpty()
                || items == null || items.isEmpty()){
            return;
        }

        // Duplicates are found by the detail field, which holds the record time; incoming items
        // with a time already in the list are dropped. This is O(n*m).
        List<RecordItem> toRemove = new ArrayList<RecordItem>();
        // An incoming item that matches several existing records is added to toRemove several
        // times; removeAll still drops it.
        for (RecordItem n : items) {
            for (RecordItem r : records) {
                if (r.getDetail().equals(n.getDetail())) {
                    toRemove.add(n);
                }
            }
        }
        // items, the list taken from the event, is changed in place before its remaining entries
        // are appended.
        items.removeAll(toRemove);
        records.addAll(items);
    }

    private void sortRecords() {
        if(records == null || records.isEmpty()){
            return;
        }
        // Sorts newest first by the time parsed from each detail field.
        Collections.sort(records,new RecordTimeComparator(this));
    }

    /**
     * Registration lasts from attach to detach, so events arriving while the fragment is detached
     * do not reach it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(RPRecordListFragment.this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(RPRecordListFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // These values come from the arguments set by newInstance. A missing key reads as 0.
        recordType = getArguments().getInt(ARG_KEY_TYPE);
        readTime = getArguments().getLong(ARG_KEY_TIME);

        rootView = inflater.inflate(R.layout.record_fragment_layout, null);
        initList();
        initTitle();
        // After 500 ms, RefreshRunnable switches on the refresh indicator for the first load.
        rootView.postDelayed(new RefreshRunnable(this), 500);
        return rootView;
    }

    private void initTitle() {
        titleLayout = (TitleLayout) rootView.findViewById(R.id.TitleLayout);
        // A type other than 1, 2 or 3 keeps the title from the layout.
        if (recordType == 1) {
            titleLayout.setTitle("充值记录");
        } else if (recordType == 2) {
            titleLayout.setTitle("取现记录");
        } else if(recordType == 3){
            titleLayout.setTitle("还款记录");
        }
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void initList() {
        refreshLayout = (PullToRefreshRecyclerView) rootView.findViewById(R.id.record_recycler_view);
        recyclerView = refreshLayout.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same list object as records, which stays empty until the first
        // result arrives.
        adapter = new ChargeRecordAdapter(records, recordType);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.torrizo.app.fortune.charge.ui.record.RecordListRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.ImageView_Left) { //返回按钮，结束当前activity，返回上一个activity
            if(getActivity() != null){
                getActivity().finish();
            }
        }
    }
}
