package com.torrizo.app.ubdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.torrizo.app.R;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3.3: the card menu of the bill detail. */
@RunWith(RobolectricTestRunner.class)
public class CardMenuTest {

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
        CardStatusPoster.setEnabled(true);
    }

    /** Opens the detail's menu ("more") of the stored card 501 and returns it once its actions show. */
    public static Activity openMenu(UserBankInfo bill) throws Exception {
        Activity detail = BillDetailTest.openDetail(bill, "立即还款");
        detail.findViewById(R.id.ub_bank_title_more).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserBankDetailMoreActivity.class.getName(), intent.getComponent().getClassName());
        final Activity menu = Robolectric.buildActivity(UserBankDetailMoreActivity.class, intent).setup().get();
        AppWait.until("the card's actions", () -> Views.shown(menu).contains("删除卡片"));
        return menu;
    }

    @Test
    public void deletingTheCardRemovesItOnTheServerAndHere() throws Exception {
        server.answer("/update_card_state.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        final Activity menu = openMenu(bill);

        Views.click(menu.getWindow().getDecorView(), "删除卡片");
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "了解风险并删除");
        AppWait.until("the menu to close", menu::isFinishing);

        assertEquals(101, shadowOf(menu).getResultCode());
        assertEquals("501", server.received("/update_card_state.ashx").get(0).params.get("ub_id"));
        assertNull(UserBankDao.findActiveUserBank(app, TestUser.ID, "501"));
    }

    @Test
    public void hidingTheCardHidesItOnTheServerAndKeepsItAmongTheHiddenCards() throws Exception {
        server.answer("/set_card_visible.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        final Activity menu = openMenu(bill);

        Views.click(menu.getWindow().getDecorView(), "隐藏卡片");
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "马上隐藏");
        AppWait.until("the card hidden", () -> UserBankDao.findActiveUserBank(app, TestUser.ID, "501") == null);

        LocalServer.Request hide = server.received("/set_card_visible.ashx").get(0);
        assertEquals("501", hide.params.get("ub_id"));
        assertEquals("1", hide.params.get("hidden"));
        assertEquals(501, UserBankDao.listUserBanksWithBills(app, TestUser.ID).get(0).getUbId());
    }

    /** Job 3.4: editing the card (after the lock screen let the user in) sends its full number. */
    @Test
    public void editingTheCardSavesItsFullNumber() throws Exception {
        TestUser.syncCards(app, server, "{\"autoId\":77,\"userId\":1001,\"cardId\":88,\"bankId\":3,\"ubId\":501,\"cardType\":1,"
                + "\"cardNum\":\"1234\",\"nameOnCard\":\"张三\"}", "");
        // The detail's own card refresh is refused, so it keeps the synced card (a refresh stores the list anew, and a
        // first load that runs meanwhile finds no card and keeps the menu without its edit action).
        server.answer("/cardgateway/api/v1/cards", "{\"errors\":[{\"code\":1,\"message\":\"稍后再试\"}]}");
        server.answer("/cardgateway/api/v1/cards/77", "{\"autoId\":77,\"cardId\":88,\"bankId\":3,\"cardType\":1,\"cardNum\":\"1234\",\"cardFee\":0,\"cardLimit\":0}");
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        Activity menu = openMenu(bill);

        Views.click(menu.getWindow().getDecorView(), "编辑卡片");
        Intent lock = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        shadowOf(menu).receiveResult(lock, Activity.RESULT_OK, null);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(UserBankDetailEditActivity.class.getName(), intent.getComponent().getClassName());
        final Activity edit = Robolectric.buildActivity(UserBankDetailEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.ub_detail_edit_card_num)).setText("6225 8800 0000 1234");
        edit.findViewById(R.id.ub_detail_edit_save).performClick();
        AppWait.until("the edit screen to close", edit::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        LocalServer.Request put = server.received("/cardgateway/api/v1/cards/77").get(0);
        assertEquals("PUT", put.method);
        assertTrue(put.body, put.body.contains("6225880000001234"));
    }

    /** Saves an edit of the synced card 77 from the card menu; the server answers the edit with the text given. */
    private Activity saveEdit(String answer) throws Exception {
        TestUser.syncCards(app, server, "{\"autoId\":77,\"userId\":1001,\"cardId\":88,\"bankId\":3,\"ubId\":501,\"cardType\":1,"
                + "\"cardNum\":\"1234\",\"nameOnCard\":\"张三\"}", "");
        server.answer("/cardgateway/api/v1/cards", "{\"errors\":[{\"code\":1,\"message\":\"稍后再试\"}]}"); // as above
        server.answer("/cardgateway/api/v1/cards/77", answer);
        Activity menu = openMenu(TestUser.addCreditCard(app, 501, 7001, "1234.50"));
        Views.click(menu.getWindow().getDecorView(), "编辑卡片");
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Activity edit = Robolectric.buildActivity(UserBankDetailEditActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.ub_detail_edit_card_num)).setText("6225 8800 0000 1234");
        edit.findViewById(R.id.ub_detail_edit_save).performClick();
        return edit;
    }

    @Test
    public void anEditWhoseRecordHasNoFeeAndNoLimitIsSaved() throws Exception {
        final Activity edit = saveEdit("{\"autoId\":77,\"cardId\":88,\"bankId\":3,\"cardType\":1,\"cardNum\":\"1234\"}");
        AppWait.until("the edit screen to close", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void anEditTheServerRefusesShowsItsReasonAndKeepsTheScreenOpen() throws Exception {
        final Activity edit = saveEdit("{\"errors\":[{\"code\":1,\"message\":\"卡号有误\"}]}");
        AppWait.until("the server's reason", () -> "卡号有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }
}
