package com.torrizo.app.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.AbsListView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.repay.renpin.ui.RenPinRepayResultActivity;
import com.torrizo.app.repay.renpin.ui.RepaymentRecordListActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.ubdetail.CardMenuTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5.6: the repayment records of a card. */
@RunWith(RobolectricTestRunner.class)
public class RepayRecordsTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    /** Opens the card menu's records of a card whose server records hold one repayment of the given type. */
    private Activity openRecords(int type, String typeName) throws Exception {
        server.answer("/repayrecordgateway/api/v1/repayrecords", "{\"time\":\"2099-05-20 10:00:00\",\"total\":1,\"results\":["
                + "{\"auto_id\":41,\"user_id\":1001,\"ub_id\":501,\"bill_id\":7001,\"return_amount\":500.5,"
                + "\"return_date\":\"2099-05-20 10:00:00\",\"return_state\":1,\"return_type\":" + type
                + ",\"return_type_name\":\"" + typeName + "\",\"tradeNo\":\"RPB-41\"}]}");
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        Activity menu = CardMenuTest.openMenu(bill);

        Views.click(menu.getWindow().getDecorView(), "还款记录");
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(RepaymentRecordListActivity.class.getName(), intent.getComponent().getClassName());
        final Activity records = Robolectric.buildActivity(RepaymentRecordListActivity.class, intent).setup().get();
        AppWait.until("the repayment", () -> Views.shown(records).contains("500.50"));
        return records;
    }

    @Test
    public void theCardMenusRecordsListTheRepaymentTheServerRecorded() throws Exception {
        Activity records = openRecords(1, "支付宝还款");
        assertTrue(Views.shown(records).contains("支付宝还款"));
    }

    @Test
    public void aWealthAccountRepaymentOpensItsDetailFromTheServer() throws Exception {
        server.answer("/repayrecordgateway/api/v1/rpbrepayrecord", "{\"status\":\"2\",\"amount\":\"500.50\","
                + "\"cardName\":\"招商银行\",\"cardSuffix\":\"1234\",\"realAmount\":\"500.50\",\"repayTime\":\"2099-05-20 10:00:00\"}");
        Activity records = openRecords(7, "人品宝还款");

        Views.clickItem((AbsListView) records.findViewById(R.id.repayment_record_list), "人品宝还款");
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(RenPinRepayResultActivity.class.getName(), intent.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(RenPinRepayResultActivity.class, intent).setup().get();
        AppWait.until("the repayment's detail", () -> Views.shown(detail).contains("还款成功"));
        assertEquals("RPB-41", server.received("/repayrecordgateway/api/v1/rpbrepayrecord").get(0).params.get("tradeNo"));
    }
}
