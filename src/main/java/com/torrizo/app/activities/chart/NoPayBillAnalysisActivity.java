/*
 * Lists the bills from global state that pass the filters in loadBills, sorted by
 * BillBalanceComparator, and shows their summed amount. onCreate only binds the views and the
 * title. The list is rebuilt in onResume each time the screen returns, so changes to the global
 * bills show up when the user comes back.
 */
package com.torrizo.app.activities.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.chart.adapter.NoPayBillAdapter;
import com.torrizo.app.activities.main.sort.BillBalanceComparator;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.widget.TitleLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoPayBillAnalysisActivity extends WrappedActivity implements View.OnClickListener {
    private static DecimalFormat formatter = new DecimalFormat("#0.00");
    private ListView listView;
    private TitleLayout titleLayout;
    private NoPayBillAdapter adapter;
    private TextView totalView;

    @Override
    protected void onResume() {
        AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB038);
        super.onResume();
        // Reloads on every resume, after the page is tracked.
        loadBills();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_no_pay_bill_list);
        bindViews();

        setupTitle();
    }

    /**
     * Builds the list from getGlobalState().getBills(). Each load creates a new adapter, and a
     * null or empty source yields an empty list with a zero total.
     */
    private void loadBills() {
        List<UserBankInfo> transform = new ArrayList<UserBankInfo>();

        List<UserBankInfo> data = getGlobalState().getBills();
        List<UserBankInfo> toLoadDatas = new ArrayList<UserBankInfo>();
        if (data != null && !data.isEmpty()) {
            for (UserBankInfo userBankEntity : data) {
                // Keeps bills that isUnpaidBill rejects and UserBankInfo.isNormalState accepts. It
                // then skips bills whose bankId equals YiXinBill.defaultPageSize or whose bank
                // type is 2.
                if (!isUnpaidBill(userBankEntity) && UserBankInfo.isNormalState(userBankEntity)) {
                    if (userBankEntity == null || userBankEntity.getBankId() == YiXinBill.defaultPageSize
                            || 2 == userBankEntity.getBankType()) {
                        continue;
                    }
                    toLoadDatas.add(userBankEntity);
                }
            }
        }
        transform.addAll(toLoadDatas);
        // removeClosedBills may return a different list. If it returns null, the adapter and the
        // total keep their previous values.
        transform = BillHelper.removeClosedBills(transform);
        if (transform != null) {
            Collections.sort(transform, new BillBalanceComparator());

            adapter = new NoPayBillAdapter(this, transform);
            listView.setAdapter(adapter);

            // The total shown is the sum of the filtered, sorted bills, with two decimals.
            double accountMoney = BillHelper.sumAmounts(transform);
            totalView.setText("￥" + formatter.format(accountMoney));
        }
    }

    /**
     * Returns true only when the alarm type is nonzero and the card model status is below 1. A
     * missing cycle or card model counts as false, so such bills stay eligible for the list.
     */
    private boolean isUnpaidBill(UserBankInfo userBankEntity) {
        boolean result = false;
        if (userBankEntity != null && userBankEntity.getAlarmType() != 0) {
            BillCycle cycleInfo = userBankEntity.getAppBillInfo();

            if (cycleInfo != null && cycleInfo.getCardModel() != null
                    && cycleInfo.getCardModel().getStatus() < 1) {
                result = true;
            }
        }
        return result;
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.ListView_NoPay_List);
        totalView = (TextView) findViewById(R.id.TextView_No_Pay_Total);
    }

    private void setupTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.setTitle("未出账单");

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ImageView_Left) {
            finish();
        }
    }

}
