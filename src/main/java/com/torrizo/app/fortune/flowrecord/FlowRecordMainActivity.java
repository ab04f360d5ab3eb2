/*
 * Shows paged transaction records for one of three fund kinds (total, pot, rpb), chosen by a
 * segmented tab, under a header showing that kind's balance. loadData starts a FundFlowTask for
 * the current kind's next page. The result comes back as a FlowRecordEvent through EventBus to
 * onEventMainThread, which appends rows, advances that kind's page counter or sets its end flag,
 * and refreshes the header. Each kind keeps its own counter and flag, so switching tabs resumes
 * where that kind stopped.
 */
package com.torrizo.app.fortune.flowrecord;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.flowrecord.adapter.FundRecordAdapter;
import com.torrizo.app.fortune.flowrecord.model.ApiResponse;
import com.torrizo.app.fortune.flowrecord.model.FlowRecordEvent;
import com.torrizo.app.fortune.flowrecord.model.FundSummary;
import com.torrizo.app.fortune.flowrecord.task.FundFlowTask;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.MoneyFormatter;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;
import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

/**资产流水*/
public class FlowRecordMainActivity extends BaseActivity {

    private SegmentedGroup tabGroup;
    private LinearLayout headerLayout;
    private FlowRecordHeaderView headerView;
    private PullToRefreshListView listView;
    FundRecordAdapter adapter;
    View emptyView;
    TextView emptyText;
    private TitleLayout titleLayout;
    LoadingDialog loadingDialog;
    private FundSummary summary;
    FundFlowTask fundFlowTask;

    /**
     * Current fund kind, one of the three type strings. It is read by the empty observer, by the
     * adapter calls and by every per-kind branch here.
     */
    String fundType = "type_fund_total";

    /**
     * Next page to request for each kind, starting at 1. A counter is incremented only after a
     * batch of 30 or more rows arrives for that kind.
     */
    private int totalPage = 1;
    private int potPage = 1;
    private int rpbPage = 1;

    /**
     * Set once a kind returns fewer than 30 rows, or none. After that, responses for that kind are
     * no longer appended, so repeat requests for the same page add no duplicate rows.
     */
    private boolean totalEnded = false;
    private boolean potEnded = false;
    private boolean rpbEnded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // Extras may preselect the kind under the key "fundtype". If the key is absent, the
            // default total kind is kept.
            fundType = b.getString("fundtype", fundType);
        }

        setContentView(R.layout.activity_invest_fund_flow);

        initViews();
        initTitle();
        initListView();

        int buttonId = R.id.invest_flow_activity_type_total;

        if(fundType.equals("type_fund_pot")){
            buttonId =  R.id.invest_flow_activity_type_cqg;
        } else if(fundType.equals("type_fund_rpb")) {
            buttonId =  R.id.invest_flow_activity_type_rpb;
        }

        // Checking the tab after initListView lets the tab listener see the change and call
        // switchType. That can run before loadingDialog exists, and loadData's null check covers
        // that case.
        tabGroup.check(buttonId);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.loading_data);

        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration pairs with onStop. A FlowRecordEvent posted while the activity is stopped
        // is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog(loadingDialog);
        if(fundFlowTask!=null && !fundFlowTask.isCancelled()){
            fundFlowTask.cancel(true);
        }
    }

    private void initViews() {
        tabGroup = (SegmentedGroup) findViewById(R.id.invest_fund_flow_activity_tab_type);
        headerLayout = (LinearLayout) findViewById(R.id.invest_fund_flow_activity_view_top);
        listView = (PullToRefreshListView) findViewById(R.id.ListView);
        emptyView = findViewById(R.id.ListView_Empty);
        emptyText = (TextView) findViewById(R.id.TextView_Empty);
    }

    private void initListView() {
        headerView = new FlowRecordHeaderView(this);

        headerLayout.addView(headerView);
        tabGroup.setOnCheckedChangeListener(new FlowRecordTabListener(this));

        adapter = new FundRecordAdapter();
        adapter.registerDataSetObserver(new FlowRecordEmptyObserver(this));
        listView.setAdapter(adapter);
        // Pull-up loading starts disabled. onEventMainThread turns it on only when more pages may
        // exist or when a retry is useful.
        listView.setMode(Mode.DISABLED);
        listView.setOnRefreshListener(new FlowRecordRefreshListener(this));
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");

    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle("资产流水");
        titleLayout.getLeftImage().setOnClickListener(new FlowRecordBackListener(this));
    }

    /**
     * Called by the tab listener. It fetches the new kind's next page and makes the adapter
     * redraw, so the empty observer re-evaluates the placeholder with the new type.
     */
    void switchType(String type) {
        this.fundType = type;
        loadData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the balance matching fundType from the last summary. With no summary yet it shows 0,
     * and any unrecognised type falls back to the total balance.
     */
    private void updateSummary() {
        double FundAll = 0;
        double FundRpb = 0;
        double FundPot = 0;

        if(summary != null){
            FundAll = summary.getFundAll();
            FundRpb = summary.getFundRpb();
            FundPot = summary.getFundPot();
        }

        if(fundType.equals("type_fund_pot")){
            headerView.headerValue.setText("￥" + MoneyFormatter.format2(FundPot));
        }else if(fundType.equals("type_fund_rpb")){
            headerView.headerValue.setText("￥" + MoneyFormatter.format2(FundRpb));
        }else{
            headerView.headerValue.setText("￥" + MoneyFormatter.format2(FundAll));
        }
    }

    /**
     * Maps fundType to the numeric type sent with the request (total 0, pot 1, rpb 2) and to that
     * kind's page counter. An unknown type sends type 0 with page 0.
     */
    final void loadData() {

        UserInfo userInfo = getCurrentUser();
        int nextPage = 0;
        int type = 0;
        if (fundType.equals("type_fund_total")) {
            type = 0;
            nextPage = totalPage;
        } else if (fundType.equals("type_fund_pot")) {
            type = 1;
            nextPage = potPage;
        } else  if (fundType.equals("type_fund_rpb")){
            type = 2;
            nextPage = rpbPage;

        }
        updateSummary();

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // A previous unfinished task is asked to cancel before the replacement starts, for example
        // when the user switches tabs mid-load.
        if(this.fundFlowTask!=null && !this.fundFlowTask.isCancelled()){
            this.fundFlowTask.cancel(true);
        }
        this.fundFlowTask = new FundFlowTask(nextPage);
        this.fundFlowTask.execute(userInfo.getUserId(), userInfo.getToken(), type+"");

    }

    /**
     * Dismisses the dialog only if it is showing and swallows any exception dismiss throws, so
     * callers such as onDestroy need no guard.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void onEventMainThread(FlowRecordEvent event) {

        ApiResponse res = event.result;

        dismissDialog(loadingDialog);
        // The dialog and the refresh indicator are cleared first, so they stop on every outcome,
        // success or failure.
        listView.onRefreshComplete();

        adapter.showType(fundType);

        if (res == null) {
            CommonMethod.showMessage(this, getString(R.string.net_error_check));
            // With no response, pull-up is left enabled so the user can retry the same page.
            listView.setMode(Mode.PULL_FROM_END);
            return;
        } else {
            // Code "0" marks success. The summary replaces the stored one, so the header shows the
            // latest balances even when no rows are appended.
            if ("0".equals(res.getCode())) {
                summary = (FundSummary) res.getData();
                List<FundSummary.FundTransaction> flowList = null;
                if(summary!=null){
                    flowList =  summary.getUserBalances();
                }

                if (fundType.equals("type_fund_total")) {
                    if(!totalEnded){
                        adapter.appendItems(flowList, fundType);
                    }
                } else if (fundType.equals("type_fund_pot")) {
                    if(!potEnded){
                        adapter.appendItems(flowList, fundType);
                    }
                }  else  if (fundType.equals("type_fund_rpb")){
                    if(!rpbEnded){
                        adapter.appendItems(flowList, fundType);
                    }
                }

                // Worked example: on total page 1, 30 rows advance totalPage to 2 and keep pull-up
                // on. 12 rows, or a null list, set totalEnded and disable pull-up.
                if (flowList != null && flowList.size() >= 30) {
                    if (fundType.equals("type_fund_total")) {
                        totalPage ++;
                    } else if (fundType.equals("type_fund_pot")) {
                        potPage ++;
                    } else  if (fundType.equals("type_fund_rpb")){
                        rpbPage ++;
                    }
                    listView.setMode(Mode.PULL_FROM_END);
                } else {
                    if (fundType.equals("type_fund_total")) {
                        totalEnded = true;
                    } else if (fundType.equals("type_fund_pot")) {
                        potEnded= true;
                    } else  if (fundType.equals("type_fund_rpb")){
                        rpbEnded= true;
                    }
                    listView.setMode(Mode.DISABLED);
                }
                updateSummary();

            } else {
                // On a server-side error code, pull-up stays enabled for a retry and the server's
                // message is shown.
                listView.setMode(Mode.PULL_FROM_END);
                CommonMethod.showMessage(this, res.getMsg());
            }
        }
    }

    private class FlowRecordHeaderView extends LinearLayout {

        private TextView headerValue;

        public FlowRecordHeaderView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.listitem_flow_record_header, this);
            headerValue = (TextView) findViewById(R.id.list_item_rp_invest_fund_flow_head_value);

        }
    }


}
