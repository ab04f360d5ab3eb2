package com.torrizo.app.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.bank.BankListTask;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.repay.ui.ChooseRepayChannelFragment;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.ubdetail.BillDetailTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Job 5.1: repay one bill, from the bill detail's repay button. */
@RunWith(RobolectricTestRunner.class)
public class RepayEntryTest {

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
    public void theRepayButtonOpensTheChannelsTheServerOffersForTheCardsBank() throws Exception {
        // Bank 3 takes Alipay (flag 0) and nothing else; the app's pay ways name Alipay (app_type 5).
        server.answer("/getBankPropertyJson.do", "{\"list\":[{\"BankID\":3,\"IsAlipayCredit\":0,\"IsFuyouCredit\":1,"
                + "\"IsSelfCredit\":1,\"IsWechatCredit\":1,\"Is51PaidCredit\":1,\"IsrenpinbaoCredit\":1,\"IsBillInstallment\":1}]}");
        server.answer("/app_repay_info.ashx", "{\"list\":[{\"id\":1,\"card_no\":\"支付宝还款\",\"app_type\":5,\"status\":1},"
                + "{\"id\":2,\"card_no\":\"微信还款\",\"app_type\":4,\"status\":1}]}");
        SyncManager sync = new SyncManager(app, TestUser.ID, TestUser.TOKEN);
        sync.syncDiscounts();
        sync.syncAppConfig();
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        Activity detail = BillDetailTest.openDetail(bill, "立即还款");

        detail.findViewById(R.id.ub_detail_pay_and_state).performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RepayEntryActivity.class.getName(), intent.getComponent().getClassName());
        final Activity repay = Robolectric.buildActivity(RepayEntryActivity.class, intent).setup().get();
        AppWait.until("the channel list", () -> Views.shown(repay).contains("支付宝还款"));
        assertTrue(!Views.shown(repay).contains("微信还款"));
    }

    @Test
    public void aTurnedScreenShowsTheChannelListOnce() throws Exception {
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        ActivityController<RepayEntryActivity> repay = Robolectric.buildActivity(RepayEntryActivity.class,
                new Intent(app, RepayEntryActivity.class).putExtra("user_bank_info", bill)).setup();

        repay.recreate();
        assertEquals(1, repay.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChooseRepayChannelFragment).count());
    }

    @Test
    public void aReminderMarkedFullyPaidGoesToTheServerAsPaid() throws Exception {
        String reminder = "{\"debtId\":9,\"userId\":1001,\"reminderTitle\":\"房租\",\"reminderType\":3,\"id\":31,"
                + "\"amount\":3000,\"cycle\":1,\"nextPayTime\":\"2099/06/10\",\"repaymentStatus\":0,\"userName\":\"张三\"}";
        server.answer("/liabilitygateway/api/v1/9/reminders/31", reminder.replace("\"repaymentStatus\":0", "\"repaymentStatus\":1"));
        // As the reminder's detail hands it on.
        UserBankInfo bill = new Gson().fromJson(reminder, ReminderBill.class).copyToRecord(new UserBankInfo());
        final Activity repay = Robolectric.buildActivity(RepayEntryActivity.class,
                new Intent(app, RepayEntryActivity.class).putExtra("user_bank_info", bill)).setup().get();

        Views.click(repay.getWindow().getDecorView(), app.getString(R.string.set_all_paid));
        AppWait.until("the screen to close", repay::isFinishing);
        String sent = server.received("/liabilitygateway/api/v1/9/reminders/31").get(0).body;
        assertTrue(sent, sent.contains("\"repaymentStatus\":1"));
    }

    @Test
    public void theBaitiaoStatusScreenNamesTheLinesBank() throws Exception {
        server.answer("/bankconf/api/v1/banksmarknew", "{\"bankAddNewRespList\":[{\"bank_id\":40,\"simple_name\":\"京东金融\",\"logo\":\"jd\"}]}");
        new BankListTask().loadBankList();
        JingdongLineDao.syncLines(Collections.singletonList(new Gson().fromJson("{\"debtId\":605,\"bankId\":40,\"cardId\":7,"
                + "\"billStatusType\":1,\"amount\":300,\"period\":1,\"totalPeriod\":3,\"userName\":\"张三\"}", JingdongLine.class)));
        AppGlobal.getInstance().clear();
        ZhangdanApplication.getInstance().ensureUserLoaded();

        Activity repay = Robolectric.buildActivity(RepayEntryActivity.class,
                new Intent(app, RepayEntryActivity.class).putExtra("user_bank_info", AppGlobal.findBill(605, 6))).setup().get();
        assertEquals("京东金融", ((TextView) repay.findViewById(R.id.jd_baitiao_name_text)).getText().toString());
    }
}
