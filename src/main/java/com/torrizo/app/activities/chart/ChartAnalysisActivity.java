/*
 * Shows a user's spending per month as a line trend chart and, for a chosen month, the split by
 * category as a pie chart or a list. onCreate binds the views and starts LoadMonthlyBillsTask.
 * That task sums cursor rows per month in RMB and hands the map to showMonthBills, which builds
 * the chart nodes and opens the month at the last key. showMonthDetail queries that month's items,
 * merges them by category, sorts them by amount and feeds the pie chart, then showCateDetail fills
 * in the description and the adapter. The two listener classes call back into showMonthDetail and
 * showCateDetail by index through the shared monthBills and cateItems fields, so those must stay
 * in the same order as the chart nodes and pie slices.
 */
package com.torrizo.app.activities.chart;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.chart.adapter.CategoryBillAdapter;
import com.torrizo.app.data.db.dao.TransactionDao;
import com.torrizo.app.data.model.BillAmountInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.widget.BillPieChartView;
import com.torrizo.app.widget.LineTrendChartView2;
import com.torrizo.app.widget.TitleLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChartAnalysisActivity extends WrappedActivity implements View.OnClickListener {

    /**
     * These are the values of displayMode, which refreshDisplayMode switches on; the screen starts
     * in CATE_MODE_PIE.
     */
    private static final int CATE_MODE_LIST = 1;
    private static final int CATE_MODE_PIE = 2;

    private LineTrendChartView2 lineChart;
    /**
     * Holds the month totals from the last load, or null. LineChartNodeClickListener reads it by
     * index, so its order must match the node list built in showMonthBills.
     */
    SparseArray<MonthSummary> monthBills;
    private TextView dateText, dateTitleView, cateDescView, mostHighView;

    /**
     * Holds the category rows of the selected month, largest first after showMonthDetail. The same
     * list goes to the adapter and is read by PieSliceClickListener, so pie slice i is
     * cateItems.get(i).
     */
    List<BillAmountInfo> cateItems = new ArrayList<BillAmountInfo>();
    private BillPieChartView pieChart;
    private ImageView pieIcon, listIcon;
    private View cateLayout, pieLayout;
    private ListView cateListView;
    private CategoryBillAdapter adapter;

    private DecimalFormat amountFormat = new DecimalFormat("#0.00");
    private String queryKey;

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB037);
    }

    private int displayMode = CATE_MODE_PIE;

    /**
     * Both listeners keep a reference to this activity and call its package-private methods and
     * fields.
     */
    private LineTrendChartView2.NodeClickListener nodeClickListener = new LineChartNodeClickListener(this);

    private BillPieChartView.PieChartClickListener sliceClickListener = new PieSliceClickListener(this);
    /**
     * Sum of the selected month's category amounts in RMB. showMonthDetail recomputes it, and
     * showCateDetail divides each item's amount by it to get a share.
     */
    private double totalAmount;

    private TitleLayout titleLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chart_analysis);
        // Views must be bound before refreshDisplayMode and the listener calls below, because they
        // all dereference these fields.
        bindViews();
        setupTitle();
        refreshDisplayMode();

        pieChart.setOnPieChartClickListener(sliceClickListener);
        lineChart.setOnNodeClickListener(nodeClickListener);
        lineChart.setCanRefresh(false);

        adapter = new CategoryBillAdapter(this, cateItems);
        cateListView.setAdapter(adapter);

        UserInfo ui = getCurrentUser();
        // Monthly data is loaded only when there is a current user; otherwise the charts stay
        // empty.
        if (ui != null) {
            LoadMonthlyBillsTask task = new LoadMonthlyBillsTask();
            // queryKey is passed through so that the background month query and the later
            // per-month queries in showMonthDetail use the same key.
            task.execute(ui.getUserId(), this.queryKey);
        }
        double[] values = {100, 100, 123.9, 1000, 888};
        pieChart.setData(values, true);
    }

    private void setupTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.setTitle(R.string.chart_analysis);
    }

    /**
     * Pie mode shows the pie and the category description and hides the list; list mode does the
     * opposite. The icon of the active mode gets its _force drawable.
     */
    private void refreshDisplayMode() {
        if (displayMode == CATE_MODE_PIE) {
            pieLayout.setVisibility(View.VISIBLE);
            cateLayout.setVisibility(View.VISIBLE);
            cateListView.setVisibility(View.GONE);
            listIcon.setImageResource(R.drawable.list_icon);
            pieIcon.setImageResource(R.drawable.pie_icon_force);
        } else if (displayMode == CATE_MODE_LIST) {
            pieLayout.setVisibility(View.GONE);
            cateLayout.setVisibility(View.GONE);
            cateListView.setVisibility(View.VISIBLE);
            listIcon.setImageResource(R.drawable.list_icon_force);
            pieIcon.setImageResource(R.drawable.pie_icon);
        }
    }

    private void bindViews() {
        lineChart = (LineTrendChartView2) findViewById(R.id.LineTrendChartView);
        mostHighView = (TextView) findViewById(R.id.TextView_Chart_Title_His_Most_hight);
        dateTitleView = (TextView) findViewById(R.id.TextView_Chart_Date_Title);
        cateDescView = (TextView) findViewById(R.id.TextView_Cate_Des);
        pieChart = (BillPieChartView) findViewById(R.id.PieChartView);
        cateListView = (ListView) findViewById(R.id.ListView_Chart_Cate);
        pieLayout = findViewById(R.id.RelativeLayout_BillPieChartView);
        cateLayout = findViewById(R.id.LinearLayout_Cate);
        dateText = (TextView) findViewById(R.id.TextView_Chart_Date);
        pieIcon = (ImageView) findViewById(R.id.ImageView_Cate_Pie);
        listIcon = (ImageView) findViewById(R.id.ImageView_Cate_List);
        pieIcon.setOnClickListener(this);
        listIcon.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Null data, which the task returns when there are no rows, clears the month field, the detail
     * views and the line chart.
     */
    private void showMonthBills(SparseArray<MonthSummary> data) {
        if (data == null) {
            this.monthBills = null;
            showMonthDetail(null);
            lineChart.setNodeList(null);
            return;
        }

        this.monthBills = data;
        // SparseArray iterates in ascending key order, and node index i here is the same index i
        // that the node click listener resolves with keyAt.
        List<LineTrendChartView2.Node> nodeList = new ArrayList<LineTrendChartView2.Node>();
        String mostHighMonthKey = "";
        double mostHighAmount = 0d;
        double mostLeastAmount = 0d;
        int size = data.size();
        for (int i = 0; i < size; i++) {
            MonthSummary summary = data.get(data.keyAt(i));
            // The first pass finds the highest month total and its key for the headline;
            // mostHighMonthKey stays empty if no total is above zero.
            if (summary.amount > mostHighAmount) {
                mostHighAmount = summary.amount;
                mostHighMonthKey = summary.dateKey;
            }
            if (summary.amount <= mostLeastAmount) {
                mostLeastAmount = summary.amount;
            }
        }
        lineChart.setMaxAmount(mostHighAmount);
        lineChart.setMinAmount(mostLeastAmount);

        String employeeMonth = DateUtils.reformatDate(mostHighMonthKey, DateUtils.monthFormat,
                DateUtils.yearMonthFormat);
        // The headline gives that month, its amount with two decimals from amountFormat, and the
        // note that it is the highest single month.
        mostHighView.setText(employeeMonth + "账单 ￥" + amountFormat.format(mostHighAmount) + ",为历史上单月最高");
        for (int i = 0; i < size; i++) {
            MonthSummary summary = data.get(data.keyAt(i));
            LineTrendChartView2.Node node = lineChart.createNode(summary.amount, i, summary.monthLabel, summary.yearText,
                    summary.dateKey);
            nodeList.add(node);
        }

        lineChart.setNodeList(nodeList);
        // Starts on the month at the last key, which matches the rightmost node.
        if (size > 0) {
            MonthSummary summary = data.get(data.keyAt(size - 1));
            showMonthDetail(summary);
        } else {
            showMonthDetail(null);
        }
    }

    /**
     * node is a MonthSummary, not a chart node. A null summary, or a null query result, empties
     * the date text, the category detail and the pie chart.
     */
    void showMonthDetail(MonthSummary node) {
        if (node == null) {
            dateText.setText("");
            showCateDetail(null);
            pieChart.setData(null, true);
            return;
        }

        String txt = getString(R.string.pie_chart_date, node.monthLabel);
        dateText.setText(txt);
        dateTitleView.setText(node.dateKey);
        // Fetches this month's category rows by dateKey, the raw month string taken from the
        // cursor.
        List<BillAmountInfo> data = TransactionDao.queryChartItems(this, this.queryKey, getCurrentUser().getUserId(), node.dateKey);
        if (data != null) {
            // merge items of the same group, converting every amount to RMB
            SparseArray<BillAmountInfo> resultMap = new SparseArray<BillAmountInfo>();
            BillAmountInfo dStat;
            for (BillAmountInfo statItem : data) {
                dStat = resultMap.get(statItem.getDueDay()); // the DAO puts the category in dueDay, the currency in payStatus
                double itemRmb = CurrencyType.convertToRmb(statItem.getAmount(), statItem.getPayStatus());
                if (dStat == null) {
                    // The first row of a category becomes the accumulator: its amount is
                    // overwritten with the RMB value and later rows add to it, so the returned
                    // objects are changed in place. Example: rows of 100 and 50 RMB in one
                    // category leave a single item of 150.
                    statItem.setAmount(itemRmb);
                    resultMap.put(statItem.getDueDay(), statItem);
                } else {
                    dStat.setAmount(itemRmb + dStat.getAmount());
                }
            }

            List<BillAmountInfo> dataList = new ArrayList<BillAmountInfo>();
            for (int i = 0; i < resultMap.size(); i++) {
                dataList.add(resultMap.get(resultMap.keyAt(i)));
            }
            // Sorts largest amount first.
            Collections.sort(dataList, new AmountDescComparator());
            cateItems = dataList;

            // Pie values follow the order of cateItems, so slice 0 is the largest category, and
            // the next steps select and describe it.
            double[] datas = new double[cateItems.size()];
            totalAmount = 0d;
            for (int i = 0; i < datas.length; i++) {
                datas[i] = cateItems.get(i).getAmount();
                totalAmount += datas[i];
            }
            pieChart.setData(datas, true);
            pieChart.setSelectedIndex(0);

            BillAmountInfo item = cateItems.isEmpty() ? null : cateItems.get(0);
            showCateDetail(item);
        } else {
            dateText.setText("");
            showCateDetail(null);
            pieChart.setData(null, true);
        }
    }

    /**
     * Example: an item amount of 25 with totalAmount 200 gives a share of 0.125, shown as 12.50%.
     * When totalAmount is zero or item is null, the description shows 未知 and cateItems is cleared,
     * which is the list the adapter and the pie listener read.
     */
    void showCateDetail(BillAmountInfo item) {
        if (totalAmount != 0d && item != null) {
            double upmarkAmount = item.getAmount();
            double bi = upmarkAmount / totalAmount;
            String desc = item.getBankName() + " " + "￥" + amountFormat.format(upmarkAmount) + " 占"
                    + amountFormat.format(bi * 100) + "%";
            cateDescView.setText(desc);
            // Refreshes the list with the whole current category set and total, not only the
            // chosen item.
            adapter.update(cateItems, totalAmount);
        } else {
            cateDescView.setText("未知");
            cateItems.clear();
            adapter.update(cateItems, 0);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The title's left image acts as back and closes the screen.
        if (v.getId() == R.id.ImageView_Left) {
            finish();
        } else if (v.getId() == R.id.ImageView_Cate_Pie) {
            displayMode = CATE_MODE_PIE;
            refreshDisplayMode();
        } else if (v.getId() == R.id.ImageView_Cate_List) {
            displayMode = CATE_MODE_LIST;
            refreshDisplayMode();
        }
    }

    /**
     * Runs with params {userId, queryKey} as passed from onCreate. It returns null when there is
     * no application or no rows, and showMonthBills treats null as empty.
     */
    class LoadMonthlyBillsTask extends CommonAsyncTask<String, Void, SparseArray<MonthSummary>> {

        @Override
        protected SparseArray<MonthSummary> doInBackground(String... params) {
            String userId = params[0];
            String queryKey = params[1];
            SparseArray<MonthSummary> dataMap = null;
            Application app = getApplication();
            if (app != null) {
                Cursor c = null;
                try {
                    c = TransactionDao.queryChartCursor(app, queryKey, userId, null);
                    if (c != null && c.moveToFirst()) {
                        dataMap = new SparseArray<MonthSummary>();
                        do {
                            double amount = c.getDouble(c.getColumnIndex("amount_money"));
                            // A zero or negative amount counts as 0 before currency conversion.
                            if (amount <= 0) {
                                amount = 0;
                            }
                            int currencyType = c.getInt(c.getColumnIndex("currency_type"));

                            String monthDate = c.getString(c.getColumnIndex("format_trans_date"));
                            // Months are keyed by the hash of the month string, so rows with the
                            // same month string land in one summary.
                            int dateKeyInt = monthDate.hashCode();

                            MonthSummary summary = dataMap.get(dateKeyInt);
                            if (summary == null) {
                                summary = new MonthSummary();
                                // Each row is converted to RMB by its own currency type before
                                // summing, so a month can mix currencies.
                                summary.amount = CurrencyType.convertToRmb(amount, currencyType);
                                summary.monthLabel = DateUtils.monthOf(monthDate, DateUtils.monthFormat) + "月";
                                summary.dateKey = monthDate;
                                // the year is only shown under January
                                if ("1月".equals(summary.monthLabel)) {
                                    summary.yearText = DateUtils.yearOf(monthDate, DateUtils.monthFormat);
                                } else {
                                    summary.yearText = "";
                                }
                                dataMap.put(dateKeyInt, summary);
                            } else {
                                double amountSum = summary.amount + CurrencyType.convertToRmb(amount, currencyType);
                                summary.amount = amountSum;
                            }
                        } while (c.moveToNext());
                    }
                } finally {
                    // The cursor is closed even when reading a row throws.
                    if (c != null) {
                        c.close();
                    }
                }
            }
            return dataMap;
        }

        @Override
        protected void onPostExecute(SparseArray<MonthSummary> result) {
            super.onPostExecute(result);
            // Hands the month map, or null, to showMonthBills to build the chart.
            showMonthBills(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Describes one month. monthLabel is the month number plus 月, dateKey is the raw month string
     * reused for later queries, yearText is set only for January, and amount is the RMB total.
     */
    class MonthSummary {
        String monthLabel, dateKey, yearText;
        double amount;
    }

    class AmountDescComparator implements Comparator<BillAmountInfo> {
        @Override
        public int compare(BillAmountInfo lhs, BillAmountInfo rhs) {
            // The sign is flipped so the largest sorts first. Example: lhs 10 and rhs 30 give 20,
            // so the result is 1 and lhs sorts after rhs. Returning the sign instead of casting
            // the difference keeps a gap such as 0.4 from becoming 0.
            double comp = rhs.getAmount() - lhs.getAmount();
            return (comp > 0 ? 1 : (comp < 0 ? -1 : 0));
        }
    }

}
