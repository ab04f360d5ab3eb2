package com.torrizo.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.repay.billfenqi.model.BillFenQiDao;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download of the user's data: SyncManager against the app's server (a local one here). */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private static final String BILLS = "/service/bill/get_list.ashx";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SyncManager sync = new SyncManager(app, "1001", "tok-1001");
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theBillListIsDownloadedAndTheNextSyncAsksOnlyForChanges() {
        server.answer(BILLS, "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-05-02 12:00:00\",\"total_results\":2,"
                + "\"Bills\":[" + bill(901, "300.50") + "," + bill(902, "80") + "]}");
        assertTrue(sync.syncBillList(1));
        assertEquals(300.5, BillDao.getBill(app, 901).getNewBalance(), 0.001);
        assertNotNull(BillDao.getBill(app, 902));
        LocalServer.Request first = server.received(BILLS).get(0);
        assertEquals("1001", first.params.get("user_id"));
        assertEquals("tok-1001", first.params.get("token"));
        assertEquals("1", first.params.get("page_no"));
        assertEquals("", first.params.get("last_modify_time"));

        server.answer(BILLS, "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-05-03 09:00:00\",\"total_results\":0,"
                + "\"Bills\":[],\"del_ids\":[901]}");
        assertTrue(sync.syncBillList(1));
        assertNull(BillDao.getBill(app, 901));
        assertNotNull(BillDao.getBill(app, 902));
        // the saved time lies an hour before the server's, so changes near it are fetched again
        assertEquals("2024-05-02 11:00:00", server.received(BILLS).get(1).params.get("last_modify_time"));
    }

    @Test
    public void moreBillsThanAPageHoldsAreFetchedPageByPage() {
        server.answer(BILLS, "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-05-02 12:00:00\",\"total_results\":700,"
                + "\"Bills\":[" + bill(901, "10") + "]}");
        sync.syncBillList(1);
        assertEquals(2, server.received(BILLS).size());
        assertEquals("2", server.received(BILLS).get(1).params.get("page_no"));
        assertEquals("2024-05-02 11:00:00", sync.getSyncTime("Bill"));
    }

    @Test
    public void aRefusedOrBrokenAnswerStoresNothing() throws Exception {
        server.answer(BILLS, "{\"code\":1,\"msg\":\"token invalid\",\"time\":\"2024-05-02 12:00:00\","
                + "\"total_results\":1,\"Bills\":[" + bill(903, "5") + "]}");
        assertFalse(sync.syncBillList(1));
        server.answer(BILLS, "<html>maintenance</html>");
        assertFalse(sync.syncBillList(1));
        server.close();
        assertFalse(sync.syncBillList(1)); // no server
        server = LocalServer.start();
        assertFalse(sync.syncBillList(1)); // 404

        assertNull(BillDao.getBill(app, 903));
        assertEquals("", sync.getSyncTime("Bill"));
    }

    @Test
    public void theLoggedInUsersCardsAndInstalmentBillsAreDownloadedAsTheirs() {
        TestUser.login(app);
        ZhangdanApplication.getInstance().loadCurrentUser(false);
        server.answer("/bill/getUserBillingInfo", "[{\"bankId\":3,\"bankName\":\"招商银行\",\"ubId\":501,"
                + "\"name\":\"账单分期\",\"newBalance\":1200,\"periods\":12,\"currentPeriod\":3,\"status\":0}]");

        // a card the answer names no user for is the current user's
        TestUser.syncCards(app, server, "{\"autoId\":31,\"bankId\":3,\"ubId\":501,\"cardType\":1,\"cardNum\":\"1234\","
                + "\"status\":0}", "");
        assertTrue(sync.syncBillFenQi());

        assertEquals(1, CardDao.queryCardsWithRank(app, TestUser.ID, 0, 1).size());
        assertEquals(1200, BillFenQiDao.loadAll().get(0).getNewBalance(), 0.001);
    }

    @Test
    public void theMailboxesAreDownloadedAndTheOnesDeletedElsewhereRemoved() {
        String mails = "/service/mail/get_user_mail_account.ashx";
        server.answer(mails, "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-05-02 12:00:00\",\"total_results\":2,"
                + "\"UserMailAccounts\":[" + mailbox(55, "a@example.com") + "," + mailbox(56, "b@example.com") + "]}");
        assertTrue(sync.syncMailAccounts());
        assertEquals(2, MailAccountDao.getMailAccounts(app, "1001").size());

        server.answer(mails, "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-05-03 12:00:00\",\"total_results\":0,"
                + "\"UserMailAccounts\":[],\"del_ids\":[55]}");
        sync.syncMailAccounts();
        assertEquals("2024-05-02 11:00:00", server.received(mails).get(1).params.get("last_modify_time"));
        assertEquals("b@example.com", MailAccountDao.getMailAccounts(app, "1001").get(0).getMailAccount());
        assertEquals(1, MailAccountDao.getMailAccounts(app, "1001").size());
    }

    @Test
    public void aUnionPayPageOfOnlyDeletedRecordsRemovesThem() {
        String up = "/service/unionpay/get_up_shoppingsheet.ashx";
        server.answer(up, "{\"code\":0,\"last_modify_time\":\"2024-05-02 12:00:00\",\"total_count\":1,"
                + "\"list\":[{\"AutoId\":61,\"Amount\":\"25.00\",\"CardCode\":\"1234\"}]}");
        assertTrue(sync.syncUpShoppingSheet(1));
        assertNotNull(UnionpayShoppingDao.findByAutoId(app, "61"));

        server.answer(up, "{\"code\":0,\"last_modify_time\":\"2024-05-03 12:00:00\",\"total_count\":0,"
                + "\"list\":[],\"del_ids\":[61]}");
        sync.syncUpShoppingSheet(1);
        assertNull(UnionpayShoppingDao.findByAutoId(app, "61"));
        assertEquals("2024-05-03 11:00:00", sync.getSyncTime("UpShoppingSheet"));
    }

    private static String mailbox(long autoId, String address) {
        return "{\"auto_id\":" + autoId + ",\"user_id\":\"1001\",\"mail_account\":\"" + address
                + "\",\"pop_state\":1,\"is_deleted\":0}";
    }

    private static String bill(long billId, String newBalance) {
        return "{\"bill_id\":" + billId + ",\"ub_id\":7,\"bank_id\":3,\"user_id\":\"1001\",\"new_balance\":\""
                + newBalance + "\",\"bill_date\":\"2024-04-20\",\"payment_due_date\":\"2024-05-08\"}";
    }
}
