/*
 * Shows accumulated earnings split into total, rpb and pot kinds, selected by a segmented tab. One
 * LoanEarningsTask fetch on create fills summary through a LoanEarnEvent, which EventBus delivers
 * to onEventMainThread. After that, tab changes only pick another list and header value from the
 * stored summary, with no new request. fundType records the selected kind and is passed to the
 * adapter with every list it receives.
 */
package com.torrizo.app.fortune.flowrecord;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.flowrecord.adapter.EarnProgressAdapter;
import com.torrizo.app.fortune.flowrecord.model.ApiResponse;
import com.torrizo.app.fortune.flowrecord.model.LoanEarnEvent;
import com.torrizo.app.fortune.flowrecord.model.LoanEarnings;
import com.torrizo.app.fortune.flowrecord.task.LoanEarningsTask;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.MoneyFormatter;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;
import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

/**累计收益*/
public class IncomeMainActivity extends BaseActivity {

    private SegmentedGroup tabGroup;
    private LinearLayout topLayout;
    private IncomeHeaderView headerView;
    private ListView listView;
    EarnProgressAdapter adapter;

    View emptyView;

    private TitleLayout titleLayout;
    LoadingDialog loadingDialog;
    /**
     * Last successful earnings payload. It stays null until the first load succeeds, and until
     * then tabs show an empty list and a 0 header.
     */
    private LoanEarnings summary;
    LoanEarningsTask loanEarningsTask;

    /**
     * Selected kind, starting at total to match the list shown after the first load.
     */
    private String fundType = "type_fund_total";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invest_earn);

        initViews();
        initTitle();

        // initListView needs topLayout and tabGroup from initViews, so this order matters.
        initListView();

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.loading_data);

        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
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
        if (this.loanEarningsTask != null && !this.loanEarningsTask.isCancelled()) {
            this.loanEarningsTask.cancel(true);
        }
    }

    private void initViews() {
        tabGroup = (SegmentedGroup) findViewById(R.id.invest_earn_activity_tab_type);
        topLayout = (LinearLayout) findViewById(R.id.invest_earn_activity_view_top);
        listView = (ListView) findViewById(R.id.ListView_FeeDay7);
        emptyView = findViewById(R.id.ListView_Empty);

    }

    private void initListView() {
        headerView = new IncomeHeaderView(this);
        topLayout.addView(headerView);
        adapter = new EarnProgressAdapter(fundType);
        adapter.registerDataSetObserver(new IncomeEmptyObserver(this));
        listView.setAdapter(adapter);
        // Notifying once right away lets IncomeEmptyObserver set the empty view from the adapter's
        // initial count.
        adapter.notifyDataSetChanged();
        // The tab listener is attached only after the adapter exists, since onTabChanged writes to
        // it.
        tabGroup.setOnCheckedChangeListener(new IncomeTabListener(this));
    }

    /**
     * Only the user id and token are sent; the response carries the earnings lists for every kind.
     */
    private void loadData() {
        UserInfo userInfo = getCurrentUser();
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // An unfinished earlier task is asked to cancel before the replacement starts.
        if (this.loanEarningsTask != null && !this.loanEarningsTask.isCancelled()) {
            this.loanEarningsTask.cancel(true);
        }

        this.loanEarningsTask = new LoanEarningsTask();
        this.loanEarningsTask.execute(userInfo.getUserId(), userInfo.getToken());
    }

    /**
     * Dismisses the dialog only if it is showing and ignores any exception from dismiss, so
     * onDestroy and the event handler can call it unconditionally.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void onEventMainThread(LoanEarnEvent event) {

        // The dialog is closed on every outcome, before the response is inspected.
        dismissDialog(loadingDialog);
        ApiResponse res = event.result;
        if (res == null) {
            CommonMethod.showMessage(this, getString(R.string.net_error_check));
            return;
        } else {
            // Code "0" marks success. Any other code shows the server's message and keeps the
            // previous rows and summary.
            if ("0".equals(res.getCode())) {
                summary = (LoanEarnings) res.getData();
                List<LoanEarnings.EarnDay> flowList = null;
                if (summary != null) {
                    flowList = summary.getTotalEarnList();
                }
                //默认是全部
                adapter.setItems(flowList, fundType);
                // The header value is read from the new summary for the selected kind.
                updateHeader(fundType);
            } else {
                CommonMethod.showMessage(this, res.getMsg());
            }
        }
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle("累计收益");

        titleLayout.getLeftImage().setOnClickListener(new IncomeBackListener(this));
        updateTitle("type_fund_total");
    }

    /**
     * Picks the earnings figure for the given kind from summary, or 0 when summary is null or the
     * type is unknown. It then sets the matching label and the "￥"-prefixed formatted value.
     * Example: type rpb with getRpbTotalEarn returning 8.0 shows the rpb label and "￥" followed by
     * format2(8.0).
     */
    public void updateHeader(String type) {
        double fundEarn = 0;
        if (summary != null) {
            if ("type_fund_total".equals(type)) {
                fundEarn = summary.getTotalEarn();
            } else if ("type_fund_rpb".equals(type)) {
                fundEarn = summary.getRpbTotalEarn();
            } else if ("type_fund_pot".equals(type)) {
                fundEarn = summary.getPotTotalEarn();
            }
        }
        if ("type_fund_total".equals(type)) {
            headerView.descText.setText("累计收益(元)");
        } else if ("type_fund_rpb".equals(type)) {
            headerView.descText.setText("人品宝收益(元)");
        } else if ("type_fund_pot".equals(type)) {
            headerView.descText.setText("存钱罐收益(元)");
        }

        headerView.valueText.setText("￥" + MoneyFormatter.format2(fundEarn));

    }

    /**
     * Switches to the kind for the checked segment and redraws from the stored summary without a
     * network call. An unknown id leaves fundType unchanged and gives the adapter a null list.
     */
    void onTabChanged(int checkedId) {
        List<LoanEarnings.EarnDay> flowList = null;
        switch (checkedId) {
            case R.id.invest_earn_activity_type_cqg:
                fundType = "type_fund_pot";
                updateTitle(fundType);
                updateHeader(fundType);
                if (summary != null) {
                    flowList = summary.getPotEarnList();
                }
                break;
            case R.id.invest_earn_activity_type_rpb:
                fundType = "type_fund_rpb";
                updateTitle(fundType);
                updateHeader(fundType);
                if (summary != null) {
                    flowList = summary.getRpbEarnList();
                }
                break;
            case R.id.invest_earn_activity_type_total:
                fundType = "type_fund_total";

                updateTitle(fundType);
                updateHeader(fundType);
                if (summary != null) {
                    flowList = summary.getTotalEarnList();
                }
                break;
        }

        // Reached for every id. flowList stays null when summary has not loaded yet.
        adapter.setItems(flowList, fundType);

    }

    /**
     * 更新标题
     */
    private void updateTitle(String type) {
        if ("type_fund_total".equals(type)) {
            titleLayout.setTitle("累计收益");
        } else if ("type_fund_rpb".equals(type)) {
            titleLayout.setTitle("人品宝收益");
        } else if ("type_fund_pot".equals(type)) {
            titleLayout.setTitle("存钱罐收益");
        }

        titleLayout.setTitle("收益");
    }

    /**
     * Header view inflated into itself. Its label starts hidden, while updateHeader sets both
     * texts.
     */
    class IncomeHeaderView extends LinearLayout {

        private TextView valueText;
        private TextView descText;

        public IncomeHeaderView(Context context) {
            super(context);

            LayoutInflater.from(context).inflate(R.layout.list_item_earn_progressbr_head, this);
            valueText = (TextView) findViewById(R.id.list_item_earn_progressbar_head_value);
            descText = (TextView) findViewById(R.id.list_item_earn_progressbar_head_desc);
            descText.setVisibility(View.GONE);

        }
    }
}
