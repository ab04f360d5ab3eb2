package com.torrizo.app.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torrizo.app.data.model.UserBankInfo;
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

    @Test
    public void theCardMenuListsTheCardsRepaymentsTheServerRecorded() throws Exception {
        server.answer("/repayrecordgateway/api/v1/repayrecords", "{\"time\":\"2099-05-20 10:00:00\",\"total\":1,\"results\":["
                + "{\"auto_id\":41,\"user_id\":1001,\"ub_id\":501,\"bill_id\":7001,\"return_amount\":500.5,"
                + "\"return_date\":\"2099-05-20 10:00:00\",\"return_state\":1,\"return_type\":1,\"return_type_name\":\"支付宝还款\"}]}");
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        Activity menu = CardMenuTest.openMenu(bill);

        Views.click(menu.getWindow().getDecorView(), "还款记录");
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(RepaymentRecordListActivity.class.getName(), intent.getComponent().getClassName());
        final Activity records = Robolectric.buildActivity(RepaymentRecordListActivity.class, intent).setup().get();
        AppWait.until("the repayment", () -> Views.shown(records).contains("500.50"));
        assertTrue(Views.shown(records).contains("支付宝还款"));
    }
}
