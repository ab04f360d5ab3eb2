package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.chart.ChartAnalysisActivity;
import com.torrizo.app.activities.chart.NoPayBillAnalysisActivity;
import com.torrizo.app.activities.stage.StageSummaryActivity;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 3.12 (spending charts, unbilled totals) and 3.13 (instalment bills), as the Me tab's analysis menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private SyncManager sync;

    @Before
    public void logIn() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
        sync = new SyncManager(app, TestUser.ID, TestUser.TOKEN);
    }

    @After
    public void stop() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    @Test
    public void theChartShowsTheMonthsSpendingByCategory() throws Exception {
        TestUser.storeCard(app, 11, 3, "张三", 21, "2026-10-05", "2026-10-23", "400.00", "0");
        server.answer("/service/bill/shopping_category.ashx", "{\"code\":0,\"list\":["
                + "{\"category_id\":1,\"parent_id\":-1,\"category_name\":\"餐饮\"},"
                + "{\"category_id\":2,\"parent_id\":-1,\"category_name\":\"购物\"}]}");
        server.answer("/shoppingsheetgateway/api/v1/shoppingsheets", "{\"totalCount\":2,\"lastModifyTime\":\"t1\","
                + "\"billShoppingSheetRespList\":["
                + "{\"userID\":1001,\"autoID\":1,\"bankId\":3,\"billID\":21,\"transDate\":\"2026-10-02 12:00:00\","
                + "\"amountMoney\":300,\"currencyType\":1,\"categoryID\":1,\"consumptionType\":0,\"cardNo\":\"1234\"},"
                + "{\"userID\":1001,\"autoID\":2,\"bankId\":3,\"billID\":21,\"transDate\":\"2026-10-03 12:00:00\","
                + "\"amountMoney\":100,\"currencyType\":1,\"categoryID\":2,\"consumptionType\":0,\"cardNo\":\"1234\"}]}");
        sync.syncShoppingCategory();
        assertEquals(0, sync.syncShoppingSheetPage(1));
        ZhangdanApplication.getInstance().ensureUserLoaded();

        final ChartAnalysisActivity chart = Robolectric.buildActivity(ChartAnalysisActivity.class).setup().get();
        final TextView most = (TextView) chart.findViewById(R.id.TextView_Chart_Title_His_Most_hight);
        AppWait.until("the months loaded", () -> most.getText().toString().contains("400.00"));
        // the month's two categories, the larger one described
        assertEquals("餐饮 ￥300.00 占75.00%", ((TextView) chart.findViewById(R.id.TextView_Cate_Des)).getText().toString());
        chart.findViewById(R.id.ImageView_Cate_List).performClick();
        assertEquals(2, ((ListView) chart.findViewById(R.id.ListView_Chart_Cate)).getAdapter().getCount());
    }

    @Test
    public void theChartsHighestMonthIsDrawnInsideTheChart() throws Exception {
        List<float[]> nodes = drawnNodes(chartOfOneSpend("90.00", 90, "90.00"));
        // the month's node is drawn at or below the chart's top edge, not above the view
        assertEquals(1, nodes.size());
        float top = nodes.get(0)[0] - nodes.get(0)[1];
        assertTrue(String.valueOf(top), top >= 0);
    }

    @Test
    public void aMonthOfOnlyARefundIsDrawnAsANodeOnTheChart() throws Exception {
        List<float[]> nodes = drawnNodes(chartOfOneSpend("0.00", -50, "￥0.00"));
        // the month, whose total counts as 0, has its node drawn at a place on the chart
        assertEquals(1, nodes.size());
        assertTrue(String.valueOf(nodes.get(0)[0]), !Float.isNaN(nodes.get(0)[0]));
    }

    /** The chart over one stored card and one synced spend of the given amount, once the highest month shows. */
    private View chartOfOneSpend(String balance, int amountMoney, final String highestMonth) throws Exception {
        TestUser.storeCard(app, 11, 3, "张三", 21, "2026-10-05", "2026-10-23", balance, "0");
        server.answer("/service/bill/shopping_category.ashx", "{\"code\":0,\"list\":["
                + "{\"category_id\":1,\"parent_id\":-1,\"category_name\":\"餐饮\"}]}");
        server.answer("/shoppingsheetgateway/api/v1/shoppingsheets", "{\"totalCount\":1,\"lastModifyTime\":\"t1\","
                + "\"billShoppingSheetRespList\":[{\"userID\":1001,\"autoID\":1,\"bankId\":3,\"billID\":21,"
                + "\"transDate\":\"2026-10-02 12:00:00\",\"amountMoney\":" + amountMoney + ",\"currencyType\":1,\"categoryID\":1,"
                + "\"consumptionType\":0,\"cardNo\":\"1234\"}]}");
        sync.syncShoppingCategory();
        assertEquals(0, sync.syncShoppingSheetPage(1));
        ZhangdanApplication.getInstance().ensureUserLoaded();

        final ChartAnalysisActivity chart = Robolectric.buildActivity(ChartAnalysisActivity.class).setup().get();
        final TextView most = (TextView) chart.findViewById(R.id.TextView_Chart_Title_His_Most_hight);
        AppWait.until("the months loaded", () -> most.getText().toString().contains(highestMonth));
        return chart.findViewById(R.id.LineTrendChartView);
    }

    /** The centre y and the radius of each node the chart draws. */
    private static List<float[]> drawnNodes(View chartView) {
        final List<float[]> nodes = new ArrayList<float[]>();
        chartView.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                nodes.add(new float[] {cy, radius});
            }
        });
        return nodes;
    }

    @Test
    public void theUnbilledScreenTotalsTheCardsBalances() throws Exception {
        server.answer("/repayrecordgateway/api/v1/repayrecords", "{\"time\":\"t1\",\"total\":1,\"results\":[{"
                + "\"auto_id\":41,\"user_id\":1001,\"ub_id\":11,\"bill_id\":21,\"return_amount\":200,"
                + "\"return_date\":\"2099-05-10 10:00:00\",\"return_state\":2,\"return_type\":7}]}");
        sync.syncBillReturn();
        TestUser.storeCard(app, 11, 3, "张三", 21, "2099-05-05", "2099-05-23", "1200.00", "0");
        TestUser.addCreditCard(app, 12, 22, "300.50");
        NoPayBillAnalysisActivity unbilled = Robolectric.buildActivity(NoPayBillAnalysisActivity.class).setup().get();

        // both cards, with their bank and holder, each with what its bill still asks for (the balance less what
        // was repaid), and their total
        List<String> shown = Views.shown(unbilled);
        assertEquals(shown.toString(), 2, Collections.frequency(shown, "张三 1234"));
        assertTrue(shown.toString(), shown.contains("招商银行"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("￥1000.00", "￥300.50", "￥1300.50")));
    }

    @Test
    public void theInstalmentsSyncedForACardAreListed() throws Exception {
        server.answer("/service/bill/bill_stage.ashx", "{\"code\":0,\"time\":\"t1\",\"list\":[{\"user_id\":1001,"
                + "\"ub_id\":11,\"bill_id\":21,\"bank_id\":3,\"bill_date\":\"2026-11-05\",\"stages\":\"[{\\\"Description\\\":"
                + "\\\"分期购车\\\",\\\"CardNo\\\":\\\"1234\\\",\\\"BillStageList\\\":[{\\\"Year\\\":2026,\\\"Month\\\":12,"
                + "\\\"Amount\\\":500,\\\"Sn\\\":3},{\\\"Year\\\":2027,\\\"Month\\\":1,\\\"Amount\\\":300,\\\"Sn\\\":4}]}]\"}]}");
        sync.syncBillStages();
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        final StageSummaryActivity stages = Robolectric.buildActivity(StageSummaryActivity.class).setup().get();

        // the card's plan: its total, this month's and next month's instalments
        AppWait.until("the plans", () -> Views.shown(stages).contains("总计: ￥800.00"));
        List<String> shown = Views.shown(stages);
        assertTrue(shown.toString(), shown.indexOf("￥500.00") >= 0 && shown.indexOf("￥500.00") < shown.indexOf("￥300.00"));
    }
}
