package com.torrizo.app.activities.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.data.model.unionpay.UnionUpAuthResult;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.ServiceNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/** UnionPay card messages (jobs 3.20-3.22): opening the service and its cards, verifying a card, the spend messages. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {

    private static final String CARD = "{\"AutoId\":1,\"UserId\":1001,\"BankId\":3,\"BankName\":\"招商银行\",\"CardType\":1,\"NameOnCard\":\"张三\","
            + "\"CardNo\":\"6225880012341234\",\"TailNumber\":\"1234\",\"CardCode\":\"6225880012341234\",\"AuthStauts\":0,\"Status\":0}";

    private Application app;
    private LocalServer server;
    private Activity host;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        server = LocalServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    /** Starts the screen; the test's end closes it (its receivers would hear later tests' broadcasts). */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        screens.add(started);
        return started.get();
    }

    /** The screen the activity started last, built from the intent it started it with. */
    @SuppressWarnings("unchecked")
    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The card list screen showing the server's cards, laid out (the header is row 0). */
    private Activity cardList(String cards, int rows) throws Exception {
        server.answer("/get_auth_cards.ashx", "{\"code\":0,\"list\":[" + cards + "]}");
        Activity screen = open(UnionPayOpenStateActivity.class,
                new Intent(app, UnionPayOpenStateActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.ListView_Open_State);
        AppWait.until("the cards listed", () -> list.getAdapter() != null && list.getCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return screen;
    }

    /** Taps the state button of a card's row. */
    private static void tapState(Activity cardList, int row) {
        ((ListView) cardList.findViewById(R.id.ListView_Open_State)).getChildAt(row).findViewById(R.id.RelativeLayout_Button).performClick();
    }

    private static String spend(String autoId, String amount) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return "{\"AutoId\":\"" + autoId + "\",\"UserId\":1001,\"BankId\":3,\"CardCode\":\"6225880012341234\",\"Amount\":\"" + amount + "\","
                + "\"Cust_MCName\":\"便利店\",\"MerchantType\":\"5411\",\"TransTime\":\"" + now + "\",\"TailNumber\":\"1234\"}";
    }

    @Test
    public void withNoCardTheEntryOffersTheServiceWhichListsTheUsersCardsAndAddsMore() throws Exception {
        server.answer("/get_auth_cards.ashx", "{\"code\":0,\"list\":[" + CARD + "]}");
        ActivityNavigator.checkUnionPay(host);
        AppWait.until("the offer", () -> shadowOf(host).peekNextStartedActivity() != null);
        Activity offer = next(host);
        assertEquals(UnionPayMainActivity.class, offer.getClass());

        offer.findViewById(R.id.TextView_Btn_Right_Off).performClick();
        Activity cards = next(offer);
        assertEquals(UnionPayOpenStateActivity.class, cards.getClass());
        ListView list = (ListView) cards.findViewById(R.id.ListView_Open_State);
        AppWait.until("the card listed", () -> list.getAdapter() != null && list.getCount() == 3);
        assertTrue(Views.shown(cards).toString(), Views.shown(cards).toString().contains("张三"));

        cards.findViewById(R.id.ImageView_Right).performClick();
        assertEquals(UnionOpenMessagerActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardAddedToTheEmptyListHidesTheNoCardNotice() throws Exception {
        server.answer("/get_auth_cards.ashx", "{\"code\":0,\"list\":[]}");
        Activity cards = open(UnionPayOpenStateActivity.class, new Intent(app, UnionPayOpenStateActivity.class));
        View notice = cards.findViewById(R.id.TextView_None_Alert);
        AppWait.until("the notice", () -> notice.getVisibility() == View.VISIBLE);

        server.answer("/get_auth_cards.ashx", "{\"code\":0,\"list\":[" + CARD + "]}");
        cards.findViewById(R.id.ImageView_Right).performClick();
        shadowOf(cards).receiveResult(shadowOf(cards).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        ListView list = (ListView) cards.findViewById(R.id.ListView_Open_State);
        AppWait.until("the card listed", () -> list.getAdapter() != null && list.getCount() == 3);
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void spendsAreStillSavedBesideAStoredSpendThatHasNoId() {
        UnionpayShopping withoutId = new UnionpayShopping();
        withoutId.setCardCode("6225880012341234");
        UnionpayShoppingDao.saveAll(app, Collections.singletonList(withoutId), "1001");
        UnionpayShopping spend = new UnionpayShopping();
        spend.setAutoId("77");
        spend.setCardCode("6225880012341234");
        UnionpayShoppingDao.saveAll(app, Collections.singletonList(spend), "1001");
        assertNotNull(UnionpayShoppingDao.findByAutoId(app, "77"));
    }

    /** A stored spend of the card opened in its check as its alert opens it, answered with the amount 12.50; waits for the answer's dialog. */
    private void answerSpend(String serversAnswer, String shown) throws Exception {
        server.answer("/get_auth_cards.ashx", "{\"code\":0,\"list\":[" + CARD + "]}").answer("/up_answer.ashx", serversAnswer);
        UnionpayShopping spend = new UnionpayShopping();
        spend.setAutoId("77");
        spend.setCardCode("6225880012341234");
        UnionpayShoppingDao.saveAll(app, Collections.singletonList(spend), "1001");
        Activity verify = open(UnionVerifyActivity.class,
                new Intent(app, UnionVerifyActivity.class).putExtra("union_pay_sheet", spend));
        // the card's name, not its space: that shows from the start, before the card is found and OK has its listener
        AppWait.until("the card found", () -> ((TextView) verify.findViewById(R.id.TextView_Name_With_Num)).length() > 0);

        ((EditText) verify.findViewById(R.id.EditText_Consume_Amount)).setText("12.50");
        verify.findViewById(R.id.TextView_Ok_Button).performClick();
        AppWait.until("the answer shown", () -> ShadowDialog.getLatestDialog() != null && AppStart.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>()).contains(shown));
    }

    @Test
    public void aSpendIsVerifiedWithItsAmountAndTheCardsStoredSpendsAreDropped() throws Exception {
        answerSpend("{\"code\":0,\"msg\":\"认证成功!\"}", "认证成功!");
        assertEquals("12.50", server.received("/up_answer.ashx").get(0).params.get("answer"));
        assertEquals("77", server.received("/up_answer.ashx").get(0).params.get("autoid"));
        AppWait.until("the card's spends dropped", () -> UnionpayShoppingDao.findFirstByCard(app, "6225880012341234") == null);
    }

    @Test
    public void afterThreeWrongAnswersTheCardIsAppliedForAgain() throws Exception {
        server.answer("/up_card_auth.ashx", "{\"code\":302,\"msg\":\"已重新申请\"}");
        answerSpend("{\"code\":400,\"msg\":\"连续输入错误3次啦\"}", "连续输入错误3次啦");

        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新申请");
        AppWait.until("the new application", () -> !server.received("/up_card_auth.ashx").isEmpty());
        assertEquals("6225880012341234 张三", server.received("/up_card_auth.ashx").get(0).params.get("card")
                + " " + server.received("/up_card_auth.ashx").get(0).params.get("name"));
        AppWait.until("its answer shown", () -> AppStart.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>()).contains("已重新申请"));
    }

    @Test
    public void theMessagesListTodaysSpendsAndASpendOpensItsDeals() throws Exception {
        server.answer("/get_up_shoppingsheet.ashx", "{\"code\":0,\"last_modify_time\":\"2099-01-01\",\"list\":[" + spend("88", "25.00") + "]}");
        // as the UnionPay check opens it when a card waits for verifying and spends are stored
        Activity messages = open(UnionPayMessagerActivity.class,
                new Intent(app, UnionPayMessagerActivity.class));
        AppWait.until("today's spend", () -> Views.shown(messages).toString().contains("便利店"));

        Views.clickItem((ListView) messages.findViewById(R.id.ListView_Shopping), "便利店");
        Activity record = next(messages);
        assertEquals(UnionPayRecordActivity.class, record.getClass());
        assertTrue(Views.shown(record).toString(), Views.shown(record).toString().contains("便利店"));
    }

    @Test
    public void aSpendWhoseTimeHasNoSecondsIsListed() throws Exception {
        String minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        server.answer("/get_up_shoppingsheet.ashx", "{\"code\":0,\"last_modify_time\":\"2099-01-01\",\"list\":["
                + spend("88", "25.00").replaceFirst("\"TransTime\":\"[^\"]*\"", "\"TransTime\":\"" + minute + "\"") + "]}");
        Activity messages = open(UnionPayMessagerActivity.class,
                new Intent(app, UnionPayMessagerActivity.class));
        AppWait.until("today's spend", () -> Views.shown(messages).toString().contains("便利店"));
    }

    @Test
    public void spendsAnsweredAsTheMessagesCloseAreAskedForAgain() throws Exception {
        ActivityController<UnionPayMessagerActivity> opened = Robolectric.buildActivity(UnionPayMessagerActivity.class,
                new Intent(app, UnionPayMessagerActivity.class)).setup();
        AppWait.until("the refresh as it opens", () -> !server.received("/get_up_shoppingsheet.ashx").isEmpty());
        AppWait.tasksEnd();
        server.answer("/get_up_shoppingsheet.ashx", "{\"code\":0,\"last_modify_time\":\"2099-01-01\",\"list\":[" + spend("88", "25.00") + "]}");
        // the list pulled down, and the screen left before the answer is handled
        new HeaderRefreshListener((UnionPayMessagerActivity.ShoppingListFragment) opened.get().getSupportFragmentManager().getFragments().get(0)).onRefresh();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        while (server.received("/get_up_shoppingsheet.ashx").size() < 2 || tasks.getActiveCount() > 0) {
            Thread.sleep(25);
        }
        opened.pause().stop().destroy();
        AppWait.until("the answer handled", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread instanceof SaveShoppingListThread));
        AppWait.tasksEnd();

        Activity again = open(UnionPayMessagerActivity.class, new Intent(app, UnionPayMessagerActivity.class));
        AppWait.until("today's spend", () -> Views.shown(again).toString().contains("便利店"));
        assertEquals("", server.received("/get_up_shoppingsheet.ashx").get(2).params.get("last_modify_time"));
    }

    @Test
    public void aFullPageOfDealsOfMoreLeavesTheNextPageToLoad() throws Exception {
        StringBuilder deals = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            deals.append(i > 1 ? "," : "").append("{\"deal_id\":\"").append(i).append("\",\"title\":\"便利店\",\"current_price\":10}");
        }
        server.answer("/get_dp_deal.ashx", "{\"code\":0,\"total_count\":25,\"list\":[" + deals + "]}");
        UnionPayRecordActivity record = open(UnionPayRecordActivity.class, new Intent(app, UnionPayRecordActivity.class));
        record.latitude = 31.23; // as the location fix starts it
        record.longitude = 121.47;
        record.queryRecords(record.defaultFilter, "", true);
        AppWait.until("the first page", () -> server.received("/get_dp_deal.ashx").size() == 1 && !record.loading);

        record.queryRecords(record.defaultFilter, record.selectedFilter, false); // the list scrolled to its end
        AppWait.until("the second page asked for", () -> server.received("/get_dp_deal.ashx").size() == 2);
        assertEquals("2", server.received("/get_dp_deal.ashx").get(1).params.get("pageindex"));
    }

    @Test
    public void aSpendAlertOpensThePaidSpendsDealsAndTheUnverifiedSpendsCheck() throws Exception {
        server.answer("/get_up_shoppingsheet.ashx", "{\"code\":0,\"list\":[" + spend("88", "25.00") + "," + spend("89", "0") + "]}");
        ServiceNavigator.dispatchAction(host, 13, "88", TestUser.ID, TestUser.TOKEN);
        Activity bridge = next(host);
        AppWait.until("the paid spend's deals", () -> shadowOf(bridge).peekNextStartedActivity() != null);
        assertEquals(UnionPayRecordActivity.class.getName(), shadowOf(bridge).getNextStartedActivity().getComponent().getClassName());

        ServiceNavigator.dispatchAction(host, 13, "89", TestUser.ID, TestUser.TOKEN);
        Activity second = next(host);
        AppWait.until("the unverified spend's check", () -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(UnionVerifyActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardWaitingForVerifyingOpensTheCheckItsAuthKindAsks() throws Exception {
        Activity cards = cardList(CARD.replace("\"AuthStauts\":0,\"Status\":0", "\"AuthStauts\":4,\"Status\":3") + ","
                + CARD.replace("\"AutoId\":1,", "\"AutoId\":2,").replace("6225880012341234", "6225880012345678")
                .replace("\"AuthStauts\":0,\"Status\":0", "\"AuthStauts\":5,\"Status\":3"), 4);

        tapState(cards, 1);
        tapState(cards, 2);
        List<String> opened = new ArrayList<String>();
        for (Intent started; (started = shadowOf(cards).getNextStartedActivity()) != null; ) {
            opened.add(started.getComponent().getShortClassName());
        }
        assertTrue(opened.toString(), opened.contains(".activities.unionpay.UnionPaySmallAuthActivity")
                && opened.contains(".activities.unionpay.UnionPayHistoryAuthActivity"));
    }

    @Test
    public void aCardOpenedWithItsNumberGoesOnToTheCheckTheServerAsksFor() throws Exception {
        server.answer("/up_card_auth.ashx", "{\"code\":301,\"msg\":\"请完成认证\",\"Status\":5,\"Url\":\"https://up.example/auth\"}");
        Activity cards = cardList(CARD, 3);
        tapState(cards, 1);
        Activity form = next(cards);
        ((EditText) form.findViewById(R.id.EditText_Last_Nums)).setText("6225 8800 1234 1234");
        form.findViewById(R.id.TextView_Agree_With_Open).performClick();

        // the history check opens with the card the user entered
        AppWait.until("the next screen", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity check = next(form);
        assertEquals(UnionPayHistoryAuthActivity.class, check.getClass());
        assertTrue(Views.shown(check).toString(), Views.shown(check).contains("张三1234"));
        assertEquals("6225880012341234", server.received("/up_card_auth.ashx").get(0).params.get("card"));
    }

    @Test
    public void aTapOnTheHistoryCheckWhileItsQuestionLoadsLeavesTheLaterAnswerToBeSent() throws Exception {
        server.answer("/up_card_auth.ashx", "{\"code\":301,\"msg\":\"请完成认证\",\"Status\":5,\"Url\":\"https://up.example/auth\"}")
                .answer("/up_history_trade_answer.ashx", "{\"code\":0,\"msg\":\"认证成功\"}");
        UnionAuthCard card = new UnionAuthCard();
        card.setCardNumber("6225880012341234");
        card.setHolderName("张三");
        // as the card list opens it, the card alone; OK tapped while its question loads (here as soon as the screen is made)
        ActivityController<UnionPayHistoryAuthActivity> opening = Robolectric.buildActivity(UnionPayHistoryAuthActivity.class,
                new Intent(app, UnionPayHistoryAuthActivity.class).putExtra("extra_auth_card", card)).create();
        screens.add(opening);
        Activity check = opening.get();
        check.findViewById(R.id.TextView_Ok_Button).performClick();
        opening.start().postCreate(null).resume().visible();

        View loading = check.findViewById(R.id.FrameLayout_LoadingLayout);
        AppWait.until("the question", () -> loading.getVisibility() == View.GONE);
        check.findViewById(R.id.TextView_Ok_Button).performClick();
        AppWait.until("the answer sent", () -> !server.received("/up_history_trade_answer.ashx").isEmpty());
        assertEquals("6225880012341234", server.received("/up_history_trade_answer.ashx").get(0).params.get("card"));
    }

    @Test
    public void theSmallAmountCheckRefusesMoreThanOneYuanAndEndsOnTheServersAcceptance() throws Exception {
        server.answer("/up_smallmoney_trade_answer.ashx", "{\"code\":0,\"msg\":\"认证成功\"}");
        UnionAuthCard card = new UnionAuthCard();
        card.setCardNumber("6225880012341234");
        card.setHolderName("张三");
        UnionUpAuthResult asked = new UnionUpAuthResult();
        asked.setAuthId(77);
        Activity check = open(UnionPaySmallAuthActivity.class, new Intent(app, UnionPaySmallAuthActivity.class)
                .putExtra("extra_auth_card", card).putExtra("extra_auth_result", (Parcelable) asked));
        EditText amount = (EditText) check.findViewById(R.id.EditText_Consume_Amount);

        amount.setText("1.5");
        check.findViewById(R.id.TextView_Ok_Button).performClick();
        assertEquals("请输入正确格式的金额!", ShadowToast.getTextOfLatestToast());
        amount.setText("0.12");
        check.findViewById(R.id.TextView_Ok_Button).performClick();
        AppWait.until("the answer", () -> ShadowDialog.getLatestDialog() != null && AppStart.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>()).contains("认证成功"));
        LocalServer.Request sent = server.received("/up_smallmoney_trade_answer.ashx").get(0);
        assertEquals("00.120 77 6225880012341234", sent.params.get("answer") + " " + sent.params.get("autoid") + " " + sent.params.get("card"));
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(check.isFinishing());
    }

    @Test
    public void anOpenedCardsMonitoringIsClosedOnTheServerForThatCard() throws Exception {
        server.answer("/close_card_monitor.ashx", "{\"code\":0}");
        tapState(cardList(CARD.replace("\"Status\":0", "\"Status\":1"), 3), 1);
        AppWait.until("the monitoring closed", () -> ShadowDialog.getLatestDialog() != null && AppStart.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>()).contains("关闭成功!"));
        assertEquals("6225880012341234", server.received("/close_card_monitor.ashx").get(0).params.get("card"));
        // the card's new state is stored on a thread of its own
        AppWait.until("the card stored", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> "CardSaveThread".equals(thread.getClass().getSimpleName())));
    }

    @Test
    public void aCardDeletedFromTheListIsDeletedOnTheServer() throws Exception {
        server.answer("/up_del_card.ashx", "{\"code\":0}");
        ListView list = (ListView) cardList(CARD, 3).findViewById(R.id.ListView_Open_State);
        // a long press on the card's row, as the list hands it to its listener
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");

        AppWait.until("the card deleted", () -> AppStart.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>()).contains("删除成功"));
        assertEquals("1", server.received("/up_del_card.ashx").get(0).params.get("auto_id"));
        AppWait.until("the card dropped here", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> "CardDeleteThread".equals(thread.getClass().getSimpleName())));
    }
}
