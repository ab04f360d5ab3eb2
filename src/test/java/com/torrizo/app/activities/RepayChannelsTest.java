package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.activities.alipay.AlipayActivity;
import com.torrizo.app.activities.fivepay.FivePayCreditActivity;
import com.torrizo.app.activities.fivepay.view.FivePayOneView;
import com.torrizo.app.activities.fivepay.view.FivePayTwoView;
import com.torrizo.app.activities.fuyoupay.FuyouPayActivity;
import com.torrizo.app.activities.fuyoupay.view.FuyouStepOneView;
import com.torrizo.app.activities.fuyoupay.view.FuyouStepTwoView;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.repay.renpin.ui.RenPinRepayActivity;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The repayment channels (jobs 5.2-5.5), each chosen on the repay screen of a card's bill. */
@RunWith(RobolectricTestRunner.class)
public class RepayChannelsTest {

    private Application app;
    private LocalServer server;
    private UserBankInfo bill;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        server = LocalServer.start();
        // Bank 3 takes every channel (flag 0); the app's pay ways name them by app_type.
        server.answer("/getBankPropertyJson.do", "{\"list\":[{\"BankID\":3,\"IsAlipayCredit\":0,\"IsFuyouCredit\":0,"
                + "\"IsSelfCredit\":0,\"IsWechatCredit\":0,\"Is51PaidCredit\":0,\"IsrenpinbaoCredit\":0,\"IsBillInstallment\":1}]}");
        server.answer("/app_repay_info.ashx", "{\"list\":[{\"id\":1,\"card_no\":\"至尊宝还款\",\"app_type\":1,\"status\":1},"
                + "{\"id\":2,\"card_no\":\"储蓄卡还款\",\"app_type\":2,\"status\":1},{\"id\":3,\"card_no\":\"支付宝还款\",\"app_type\":5,"
                + "\"status\":1},{\"id\":4,\"card_no\":\"人品宝还款\",\"app_type\":6,\"status\":1}]}");
        server.answer("/banksmarknew", "{\"bankAddNewRespList\":[{\"bank_id\":3,\"bank_name\":\"招商银行\"},"
                + "{\"bank_id\":2,\"bank_name\":\"建设银行\"}]}");
        SyncManager sync = new SyncManager(app, TestUser.ID, TestUser.TOKEN);
        sync.hasBankAccount();
        sync.syncDiscounts();
        sync.syncAppConfig();
        bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
    }

    @After
    public void stop() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    /** Opens the bill's repay screen and taps the channel; returns the repay screen. */
    private Activity choose(String channel) throws Exception {
        Activity repay = Robolectric.buildActivity(RepayEntryActivity.class,
                new Intent(app, RepayEntryActivity.class).putExtra("user_bank_info", bill)).setup().get();
        AppWait.until("the channel " + channel, () -> Views.shown(repay).contains(channel));
        Views.clickItem((ListView) repay.findViewById(R.id.repay_channel_list), channel);
        return repay;
    }

    /** The screen the activity started last, built from the intent it started it with. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The first view of that class in the activity's window: a page of a step-by-step screen. */
    private static <T extends View> T page(Activity screen, Class<T> type) {
        List<View> views = new ArrayList<View>(Collections.singletonList(screen.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            if (type.isInstance(views.get(i))) {
                return type.cast(views.get(i));
            }
            if (views.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + screen);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog in front, once laid out. */
    private static List<String> dialogTexts() {
        shadowOf(Looper.getMainLooper()).idle();
        return AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>());
    }

    @Test
    public void alipayTakesTheBillsAmountAndOpensAlipayWithTheServersOrder() throws Exception {
        server.answer("/alipay_return.ashx", "{\"code\":0,\"trade_order\":{\"trade_no\":\"T-88\",\"card_no\":\"1234\","
                + "\"amount\":\"1234.5\",\"user_name\":\"张三\",\"bank_mark\":\"CMB\"}}");
        // a phone with Alipay: it takes the repayment link
        ComponentName alipayApp = new ComponentName("com.alipay.example", "com.alipay.example.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(alipayApp);
        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
        link.addCategory(Intent.CATEGORY_DEFAULT);
        link.addDataScheme("alipays");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(alipayApp, link);
        Activity repay = choose("支付宝还款");
        // a notice first, unless the user asked for none
        AppWait.until("the notice", () -> ShadowDialog.getLatestDialog() != null);
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        Activity alipay = next(repay);
        assertEquals(AlipayActivity.class, alipay.getClass());

        alipay.findViewById(R.id.Button_Alipay_Submit).performClick();
        AppWait.until("Alipay opened", () -> shadowOf(alipay).peekNextStartedActivity() != null);
        assertEquals("1234.5", server.received("/alipay_return.ashx").get(0).params.get("amount"));
        String url = shadowOf(alipay).getNextStartedActivity().getDataString();
        assertTrue(url, url.startsWith("alipays://platformapi/startapp?") && url.contains("outTradeNo=T-88"));
    }

    @Test
    public void renPinBaoOpensTheWealthRepayWhenTheAccountMayPayAndShowsTheServersRefusal() throws Exception {
        server.answer("/rpdService/action.do", "{\"code\":0,\"result\":{\"status\":0}}");
        Activity repay = choose("人品宝还款");
        AppWait.until("the wealth repay", () -> shadowOf(repay).peekNextStartedActivity() != null);
        assertEquals(RenPinRepayActivity.class.getName(), shadowOf(repay).getNextStartedActivity().getComponent().getClassName());

        server.answer("/rpdService/action.do", "{\"code\":5,\"msg\":\"余额不足\",\"result\":{\"errorDetailURL\":\"" + server.url() + "/pay\"}}");
        Activity again = choose("人品宝还款");
        AppWait.until("the refusal", () -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("余额不足"));
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去看看");
        assertTrue(shadowOf(again).getNextStartedActivity() != null);
    }

    @Test
    public void theWalletRepaysFromItsBalanceWithTheTradePassword() throws Exception {
        server.answer("/accountStatus.do", "{\"code\":0,\"result\":{\"status\":0}}")
                .answer("/getMyAccount.do", "{\"code\":0,\"result\":{\"total\":5000}}")
                .answer("/repayByCredit.do", "{\"code\":0,\"result\":{\"status\":0,\"message\":\"已受理\"}}");
        Activity repay = choose("至尊宝还款");
        AppWait.until("the wallet", () -> shadowOf(repay).peekNextStartedActivity() != null);
        Activity wallet = next(repay);
        assertEquals(FivePayCreditActivity.class, wallet.getClass());

        FivePayOneView cardAndAmount = page(wallet, FivePayOneView.class);
        assertEquals("1234.50", text(cardAndAmount, R.id.EditText_Repay_Amount));
        ((EditText) cardAndAmount.findViewById(R.id.EditText_Card_Num)).setText("6225880000001234");
        cardAndAmount.findViewById(R.id.TextView_Ok).performClick();
        FivePayTwoView balance = page(wallet, FivePayTwoView.class);
        AppWait.until("the balance", () -> "￥5000.00".equals(text(balance, R.id.TextView_Payment_Balance)));

        balance.findViewById(R.id.TextView_Ok).performClick();
        View password = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) password.findViewById(R.id.EditText_Input)).setText("123456");
        password.findViewById(R.id.TextView_Ok).performClick();
        AppWait.until("the result", () -> Views.shown(wallet).contains("还款成功!"));
        assertEquals(1, server.received("/repayByCredit.do").size());
    }

    @Test
    public void theWalletShowsTheRepaymentDoneWhenTheServersAnswerCarriesNoDetail() throws Exception {
        server.answer("/accountStatus.do", "{\"code\":0,\"result\":{\"status\":0}}")
                .answer("/getMyAccount.do", "{\"code\":0,\"result\":{\"total\":5000}}")
                .answer("/repayByCredit.do", "{\"code\":0}");
        Activity repay = choose("至尊宝还款");
        AppWait.until("the wallet", () -> shadowOf(repay).peekNextStartedActivity() != null);
        Activity wallet = next(repay);
        FivePayOneView cardAndAmount = page(wallet, FivePayOneView.class);
        ((EditText) cardAndAmount.findViewById(R.id.EditText_Card_Num)).setText("6225880000001234");
        cardAndAmount.findViewById(R.id.TextView_Ok).performClick();
        FivePayTwoView balance = page(wallet, FivePayTwoView.class);
        AppWait.until("the balance", () -> "￥5000.00".equals(text(balance, R.id.TextView_Payment_Balance)));

        balance.findViewById(R.id.TextView_Ok).performClick();
        View password = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) password.findViewById(R.id.EditText_Input)).setText("123456");
        password.findViewById(R.id.TextView_Ok).performClick();
        AppWait.until("the result", () -> Views.shown(wallet).contains("还款成功!"));
    }

    @Test
    public void aUserWithoutAnOpenWalletIsOfferedToOpenIt() throws Exception {
        server.answer("/accountStatus.do", "{\"code\":0,\"result\":{\"status\":1,\"message\":\"" + server.url()
                + "/open\",\"errorDetailURL\":\"开通至尊宝后即可用余额还款\"}}");
        Activity repay = choose("至尊宝还款");
        AppWait.until("the prompt", () -> ShadowDialog.getLatestDialog() != null
                && dialogTexts().contains("开通至尊宝后即可用余额还款"));

        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去开通");
        assertEquals(server.url() + "/open", shadowOf(repay).getNextStartedActivity().getStringExtra("extra_url"));
        assertTrue(repay.isFinishing());
    }

    @Test
    public void fuyouTakesTheCardsAndTheHoldersDetailsAndRepaysCardToCard() throws Exception {
        server.answer("/repaymentFee/fuyou", "{\"value\":2.0}").answer("/payment/fuyou", "{\"value\":0}");
        Activity repay = choose("储蓄卡还款");
        Activity fuyou = next(repay);
        assertEquals(FuyouPayActivity.class, fuyou.getClass());

        FuyouStepOneView creditCard = page(fuyou, FuyouStepOneView.class);
        ((EditText) creditCard.findViewById(R.id.EditText_Card_Num)).setText("6225880000001234");
        ((EditText) creditCard.findViewById(R.id.EditText_Repay_Amount)).setText("100");
        creditCard.findViewById(R.id.TextView_Ok).performClick();

        FuyouStepTwoView debitCard = page(fuyou, FuyouStepTwoView.class);
        AppWait.until("the fee", () -> text(debitCard, R.id.TextView_Repay_Amount).startsWith("￥102.00"));
        assertEquals("张三", text(debitCard, R.id.EditText_User_Name));
        debitCard.findViewById(R.id.LinearLayout_Select_Bank).performClick();
        shadowOf(fuyou).receiveResult(shadowOf(fuyou).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("bank_id", 2).putExtra("bank_name", "建设银行"));
        ((EditText) debitCard.findViewById(R.id.EditText_Debit_Card)).setText("6217000000000000123");
        ((EditText) debitCard.findViewById(R.id.EditText_Id_Card)).setText("110101199001011234");
        ((EditText) debitCard.findViewById(R.id.EditText_Mobile_Num)).setText("13800000000");
        debitCard.findViewById(R.id.TextView_Ok).performClick();
        // a new debit card is confirmed once
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        AppWait.until("the result", () -> !server.received("/payment/fuyou").isEmpty() && Views.shown(fuyou).toString().contains("还款成功"));
        JSONObject order = new JSONObject(server.received("/payment/fuyou").get(0).body);
        assertEquals("100.00", order.getString("amount"));
        assertEquals("6225880000001234", order.getString("creditCardNo"));
        assertEquals("6217000000000000123", order.getString("debitCardNo"));
        assertEquals("张三", order.getString("userName"));
    }

    @Test
    public void fuyouKeepsTheUserOnTheFirstStepForAnotherCardOrMoreThanTheBillAllows() throws Exception {
        Activity fuyou = next(choose("储蓄卡还款"));
        FuyouStepOneView creditCard = page(fuyou, FuyouStepOneView.class);

        ((EditText) creditCard.findViewById(R.id.EditText_Card_Num)).setText("6225880000009999");
        creditCard.findViewById(R.id.TextView_Ok).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("卡号不一致"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) creditCard.findViewById(R.id.EditText_Card_Num)).setText("6225880000001234");
        ((EditText) creditCard.findViewById(R.id.EditText_Repay_Amount)).setText("5000");
        creditCard.findViewById(R.id.TextView_Ok).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("还款总额不能超过账单金额的110%(￥1357.95)"));
        assertTrue(server.received("/repaymentFee/fuyou").isEmpty());
    }

    @Test
    public void fuyouTakesAnAmountOfOnlyAPointForNoAmount() throws Exception {
        Activity fuyou = next(choose("储蓄卡还款"));
        FuyouStepOneView creditCard = page(fuyou, FuyouStepOneView.class);
        ((EditText) creditCard.findViewById(R.id.EditText_Card_Num)).setText("6225880000001234");
        ((EditText) creditCard.findViewById(R.id.EditText_Repay_Amount)).setText(".");
        creditCard.findViewById(R.id.TextView_Ok).performClick();
        assertEquals("请输入正确的还款金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fuyouOpenedWithoutTheBillGoesBackOnBack() throws Exception {
        Activity fuyou = Robolectric.buildActivity(FuyouPayActivity.class).setup().get();
        fuyou.onBackPressed();
        assertTrue(fuyou.isFinishing());
    }

    @Test
    public void aWalletShortOfTheAmountOffersItsTopUpPage() throws Exception {
        server.answer("/accountStatus.do", "{\"code\":0,\"result\":{\"status\":0}}")
                .answer("/getMyAccount.do", "{\"code\":0,\"result\":{\"total\":100}}");
        Activity repay = choose("至尊宝还款");
        AppWait.until("the wallet", () -> shadowOf(repay).peekNextStartedActivity() != null);
        Activity wallet = next(repay);
        FivePayOneView cardAndAmount = page(wallet, FivePayOneView.class);
        ((EditText) cardAndAmount.findViewById(R.id.EditText_Card_Num)).setText("6225880000001234");
        cardAndAmount.findViewById(R.id.TextView_Ok).performClick();
        FivePayTwoView balance = page(wallet, FivePayTwoView.class);
        AppWait.until("the balance", () -> "余额不足,前往充值".equals(text(balance, R.id.TextView_Ok)));

        balance.findViewById(R.id.TextView_Ok).performClick();
        Intent topUp = shadowOf(wallet).getNextStartedActivity();
        assertTrue(topUp.getStringExtra("extra_url"), topUp.getStringExtra("extra_url").endsWith("from=repayment&amount=1234.50"));
    }
}
