package com.torrizo.app.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.torrizo.app.R;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.repay.renpin.ui.RenPinRepayActivity;
import com.torrizo.app.repay.renpin.ui.RenPinRepayResultActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.MainThreadEvents;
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

/** Job 5.5: a bill repaid from the wealth account's balance, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class RenPinRepayTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        MainThreadEvents.reset();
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

    /** Opens the repay screen for the card's bill as the channel list does, types the card's number and pays with the trade password. */
    private Activity pay(String submitAnswer) throws Exception {
        server.answer("/banksmarknew", "{\"bankAddNewRespList\":[{\"bank_id\":3,\"bank_name\":\"招商银行\"}]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).hasBankAccount(); // the banks, as the login's sync stores them
        UserBankInfo card = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        server.answerCommand("R000002", "{\"code\":0,\"result\":{\"total\":5000}}");
        server.answerCommand("B000039", "{\"code\":0,\"result\":1}");
        server.answerCommand("R000003", submitAnswer);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openRenPinRepay(from, card);
        Intent intent = shadowOf(from).getNextStartedActivity();
        final Activity repay = Robolectric.buildActivity(RenPinRepayActivity.class, intent).setup().get();
        AppWait.until("the balance", () -> Views.shown(repay).contains("支付:￥1234.50"));

        ((EditText) repay.findViewById(R.id.bank_card_num_edit)).setText("6225880000001234");
        repay.findViewById(R.id.rpb_Repay_Button).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.charge_input_pwd)).setText("135790");
        AppWait.until("the result screen", () -> shadowOf(repay).peekNextStartedActivity() != null);
        Intent result = shadowOf(repay).getNextStartedActivity();
        assertEquals(RenPinRepayResultActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(RenPinRepayResultActivity.class, result).setup().get();
    }

    @Test
    public void theBillIsRepaidFromTheBalanceAndTheResultShown() throws Exception {
        Activity result = pay("{\"code\":0,\"result\":{\"order_status\":0,\"order_no\":\"R-1\"}}");

        String shown = Views.shown(result).toString();
        assertTrue(shown, shown.contains("还款中, -1234.50, 招商银行(1234) 张三, 人品宝:"));
        assertTrue(server.lastData("R000003").contains("\"amount\":\"1234.5\""));
    }

    @Test
    public void theMinimumPaymentCountsTheDollarPartInYuan() {
        UserBankInfo card = new UserBankInfo();
        card.setMinPayment(100);
        card.setUsdMinPayment(10);
        assertEquals(162.71, card.getMinPaymentTotal(), 0.01);
    }

    @Test
    public void aRefusedRepaymentShowsTheServersReason() throws Exception {
        Activity result = pay("{\"code\":0,\"result\":{\"order_status\":-1,\"failure_code\":9,\"order_msg\":\"银行卡余额不足\"}}");

        String shown = Views.shown(result).toString();
        assertTrue(shown, shown.contains("银行卡余额不足") && !shown.contains("还款中"));
    }

    @Test
    public void aBalanceThatCouldNotBeReadIsAskedForAgainFromTheButton() throws Exception {
        UserBankInfo card = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openRenPinRepay(from, card);
        final Activity repay = Robolectric.buildActivity(RenPinRepayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        AppWait.until("the failed balance", () -> Views.shown(repay).contains(app.getString(R.string.request_balance_fail_please_retry)));

        server.answerCommand("R000002", "{\"code\":0,\"result\":{\"total\":5000}}");
        repay.findViewById(R.id.rpb_Repay_Button).performClick();
        AppWait.until("the balance", () -> Views.shown(repay).contains("支付:￥1234.50"));
    }
}
