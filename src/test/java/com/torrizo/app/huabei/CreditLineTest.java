package com.torrizo.app.huabei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.huabei.model.BillSyncResponse;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.huabei.model.HuabeiBillDao;
import com.torrizo.app.huabei.presenter.HuaBeiDetailInfoActivity;
import com.torrizo.app.huabei.presenter.HuaBeiMoreActivity;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.jingdong.presenter.JDBaiTiaoUnPaidPeriodActivity;
import com.torrizo.app.jingdong.presenter.JingDongDetailInfoActivity;
import com.torrizo.app.jingdong.presenter.JingDongMoreActivity;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.util.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** The Huabei and JD Baitiao credit lines (jobs 3.17, 3.18, 4.10): detail, bills from the server, their other pages, import. */
@RunWith(RobolectricTestRunner.class)
public class CreditLineTest {

    private Application app;
    private LocalServer server;
    private Activity billList;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        server = LocalServer.start();
        billList = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    /**
     * The line's detail screen, opened as the bill list opens a row of that type. It fetches the line's bills as it
     * opens; here they come back before the screen listens for them, so the user opens it once more (the second
     * time it lists what the first fetch stored).
     */
    private Activity openLine(long debtId, int type, String billsPath) throws Exception {
        AppGlobal.getInstance().clear();
        ZhangdanApplication.getInstance().ensureUserLoaded();
        open(debtId, type);
        AppWait.until("the bills fetched", () -> !server.received(billsPath).isEmpty());
        return open(debtId, type);
    }

    private Activity open(long debtId, int type) {
        ActivityNavigator.openBillByType(billList, debtId, type);
        Intent detail = shadowOf(billList).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(detail), detail).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theHuabeiLineShowsWhatIsDueListsItsBillsAndOpensItsRepayAndMorePages() throws Exception {
        CreditLineDao.syncAll(Collections.singletonList(new Gson().fromJson("{\"debtId\":501,\"billId\":9,"
                + "\"billStatusType\":3,\"currentBillAmount\":1234.5,\"creditLimit\":5000,\"trueName\":\"张三\",\"lastImportTime\":\"2099-06-01 00:00:00\","
                + "\"billEndTime\":\"2099-05-31 00:00:00\",\"repayDueDate\":\"2099-06-10 00:00:00\"}", CreditLine.class)));
        server.answer("/huabei/501/bills", "{\"bills\":[{\"billId\":9,\"billMonth\":\"2099-05\",\"billType\":1,"
                + "\"repaymentAmount\":1234.5,\"repaymentStatus\":3,\"dealDetails\":[{\"dealName\":\"超市\","
                + "\"dealAmount\":34.5,\"dealTime\":\"2099-05-03 10:00:00\"}]}],\"lastModifyTime\":\"2099-06-01 00:00:00\"}");

        Activity detail = openLine(501, 5, "/huabei/501/bills");
        assertEquals(HuaBeiDetailInfoActivity.class, detail.getClass());
        assertTrue(text(detail, R.id.huabei_still_need_pay_text).endsWith("￥1234.50"));
        RecyclerView bills = (RecyclerView) detail.findViewById(R.id.huabei_detail_pager_recycler_view);
        // the header, then the bill the server sent
        AppWait.until("the fetched bill listed", () -> bills.getAdapter() != null && bills.getAdapter().getItemCount() >= 2);

        detail.findViewById(R.id.huabei_detail_pay_and_state).performClick();
        Intent toRepay = shadowOf(detail).getNextStartedActivity();
        assertEquals(RepayEntryActivity.class.getName(), toRepay.getComponent().getClassName());
        assertEquals(1234.5, ((UserBankInfo) toRepay.getSerializableExtra("user_bank_info")).getNewBalance(), 0.001);
        detail.findViewById(R.id.huabei_detail_title_more).performClick();
        assertEquals(HuaBeiMoreActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPastHuabeiBillIsHeadedWithTheYearOfItsMonth() throws Exception {
        CreditLineDao.syncAll(Collections.singletonList(new Gson().fromJson("{\"debtId\":503,\"billStatusType\":3,"
                + "\"currentBillAmount\":100,\"lastImportTime\":\"2099-02-01 00:00:00\"}", CreditLine.class)));
        server.answer("/huabei/503/bills", "{\"bills\":[{\"billId\":8,\"billMonth\":\"2099-01-10 00:00:00\",\"billType\":3,"
                + "\"billStartTime\":\"2098-12-01 00:00:00\",\"billEndTime\":\"2098-12-31 00:00:00\",\"repaymentAmount\":100}]}");

        final RecyclerView bills = (RecyclerView) openLine(503, 5, "/huabei/503/bills").findViewById(R.id.huabei_detail_pager_recycler_view);
        AppWait.until("the bill's header", () -> Views.laidOut(bills, new ArrayList<String>()).toString().contains("01月2099"));
    }

    @Test
    public void theJdLineShowsItsAmountListsTheUnpaidPeriodsAndOpensItsRepayAndOtherPages() throws Exception {
        JingdongLineDao.syncLines(Collections.singletonList(new Gson().fromJson("{\"debtId\":601,\"billStatusType\":3,"
                + "\"currentBillAmount\":300,\"amount\":900,\"remainAmount\":600,\"period\":1,\"totalPeriod\":3,"
                + "\"repayDueDate\":\"2099-06-10 00:00:00\",\"userName\":\"张三\",\"lastImportTime\":\"2099-06-01 00:00:00\"}", JingdongLine.class)));
        server.answer("/jingdong/601/bills", "{\"billId\":601,\"userId\":1001,\"bills\":[{\"period\":1,\"totalPeriod\":3,"
                + "\"repaymentAmount\":300,\"repayDueDate\":\"2099-06-10\",\"repaymentStatus\":2},{\"period\":2,"
                + "\"totalPeriod\":3,\"repaymentAmount\":300,\"repayDueDate\":\"2099-07-10\",\"repaymentStatus\":2}]}");

        Activity detail = openLine(601, 6, "/jingdong/601/bills");
        assertEquals(JingDongDetailInfoActivity.class, detail.getClass());
        assertEquals("600.00", text(detail, R.id.baitiao_total_amount));
        RecyclerView bills = (RecyclerView) detail.findViewById(R.id.jingdong_detail_pager_recycler_view);
        AppWait.until("the fetched periods listed", () -> bills.getAdapter().getItemCount() > 0);
        bills.measure(0, 0);
        bills.layout(0, 0, 480, 2000);
        // the first row counts the further unpaid periods
        assertEquals("剩余1期", ((TextView) bills.getChildAt(0).findViewById(R.id.right_text)).getText().toString());
        bills.getChildAt(0).performClick();
        assertEquals(JDBaiTiaoUnPaidPeriodActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.jingdong_detail_pay_and_state).performClick();
        Intent toRepay = shadowOf(detail).getNextStartedActivity();
        assertEquals(RepayEntryActivity.class.getName(), toRepay.getComponent().getClassName());
        assertEquals(601, ((UserBankInfo) toRepay.getSerializableExtra("user_bank_info")).getUbId());

        detail.findViewById(R.id.baitiao_detail_title_more).performClick();
        assertEquals(JingDongMoreActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLineLackingItsBillOpensItsPlatformsImportPage() throws Exception {
        CreditLineDao.syncAll(Collections.singletonList(new Gson().fromJson("{\"debtId\":503,\"billStatusType\":1,"
                + "\"lastImportTime\":\"2099-06-01 00:00:00\"}", CreditLine.class)));
        JingdongLineDao.syncLines(Collections.singletonList(new Gson().fromJson("{\"debtId\":603,\"billStatusType\":1,"
                + "\"lastImportTime\":\"2099-06-01 00:00:00\"}", JingdongLine.class)));
        server.answer("/huabei/503/bills", "{\"bills\":[]}").answer("/jingdong/603/bills", "{\"bills\":[]}");
        AppGlobal.getInstance().clear();
        ZhangdanApplication.getInstance().ensureUserLoaded();

        Activity huabei = open(503, 5);
        assertEquals("导入账单", text(huabei, R.id.huabei_detail_pay_and_state));
        huabei.findViewById(R.id.huabei_detail_pay_and_state).performClick();
        assertImportPage(shadowOf(huabei).getNextStartedActivity(), "HuaBei");
        Activity jd = open(603, 6);
        jd.findViewById(R.id.bank_card_bottom_layout).performClick();
        assertImportPage(shadowOf(jd).getNextStartedActivity(), "JDBaiTiao");
    }

    @Test
    public void aLineNeverImportedOpensItsScreenAskingForASync() throws Exception {
        CreditLineDao.syncAll(Collections.singletonList(new Gson().fromJson("{\"debtId\":504,\"billStatusType\":1}", CreditLine.class)));
        JingdongLineDao.syncLines(Collections.singletonList(new Gson().fromJson("{\"debtId\":604,\"billStatusType\":1}", JingdongLine.class)));
        server.answer("/huabei/504/bills", "{\"bills\":[]}").answer("/jingdong/604/bills", "{\"bills\":[]}");
        AppGlobal.getInstance().clear();
        ZhangdanApplication.getInstance().ensureUserLoaded();

        assertEquals("同步数据", text(open(504, 5), R.id.net_bank_notice_text));
        assertEquals("同步数据", text(open(604, 6), R.id.net_bank_notice_text));
    }

    @Test
    public void aHuabeiSyncOfOnlyDeletionsDropsTheDeletedBill() throws Exception {
        assertTrue(HuabeiBillDao.saveBills(new Gson().fromJson("{\"bills\":[{\"billId\":9,\"billMonth\":\"2099-05\"}]}", BillSyncResponse.class), 501));
        assertTrue(HuabeiBillDao.saveBills(new Gson().fromJson("{\"deletedBillIds\":[9]}", BillSyncResponse.class), 501));
        assertEquals(0, HuabeiBillDao.queryBillsByDebit(501).size());
    }

    private static void assertImportPage(Intent toImport, String platform) {
        assertEquals(WebAdvertiseActivity.class.getName(), toImport.getComponent().getClassName());
        assertEquals("import_from_plat_" + platform, toImport.getStringExtra("import_from_plat"));
        assertTrue(toImport.getStringExtra("link_url"), toImport.getStringExtra("link_url").contains("from_type=android_gj_" + platform + "SilentSync"));
    }

    @Test
    public void deletingALineOnItsMorePageDeletesItOnTheServerAndClosesItsScreen() throws Exception {
        CreditLineDao.syncAll(Collections.singletonList(new Gson().fromJson("{\"debtId\":502,\"billStatusType\":4,"
                + "\"lastImportTime\":\"2099-06-01 00:00:00\"}", CreditLine.class)));
        JingdongLineDao.syncLines(Collections.singletonList(new Gson().fromJson("{\"debtId\":602,\"billStatusType\":4,"
                + "\"lastImportTime\":\"2099-06-01 00:00:00\"}", JingdongLine.class)));
        server.answer("/huabei/502/bills", "{\"bills\":[]}").answer("/jingdong/602/bills", "{\"bills\":[]}");
        AppGlobal.getInstance().clear();
        ZhangdanApplication.getInstance().ensureUserLoaded();

        deleteOnMorePage(open(502, 5), R.id.huabei_detail_title_more);
        deleteOnMorePage(open(602, 6), R.id.baitiao_detail_title_more);

        assertEquals("DELETE", server.received("/huabei/502/bills").get(server.received("/huabei/502/bills").size() - 1).method);
        assertEquals("DELETE", server.received("/jingdong/602/bills").get(server.received("/jingdong/602/bills").size() - 1).method);
    }

    private void deleteOnMorePage(Activity detail, int moreButton) throws Exception {
        detail.findViewById(moreButton).performClick();
        Intent toMore = shadowOf(detail).getNextStartedActivity();
        Activity more = Robolectric.buildActivity(activityClass(toMore), toMore).setup().get();
        more.findViewById(R.id.more_delete_text).performClick();
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertTrue(more.isFinishing());
        shadowOf(detail).receiveResult(toMore, shadowOf(more).getResultCode(), null);
        AppWait.until("the line's screen closed", detail::isFinishing);
    }
}
