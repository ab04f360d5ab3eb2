package com.torrizo.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.SyncTaskDb;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;

import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** Area 12: the data download with its progress (12.1), the upload of local changes (12.2), the reload (12.3). */
@RunWith(RobolectricTestRunner.class)
public class DataServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<String>();
    private final List<Integer> progress = new ArrayList<Integer>();
    private Bundle end;
    private LocalServer server;
    private BroadcastManager broadcasts;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
        // As the loading page listens: start, progress, end.
        broadcasts = new BroadcastManager(app, 1 | 2 | 4);
        broadcasts.setDownloadListener(new BroadcastManager.DownloadListener2() {
            @Override
            public void onDownloadStart() {
                events.add("start");
            }

            @Override
            public void onDownloadProgress(Bundle data) {
                progress.add(data.getInt("progress"));
            }

            @Override
            public void onDownloadEnd(Bundle data) {
                events.add("end");
                end = data;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        broadcasts.clear();
        server.close();
        TestUser.logout();
    }

    @Test
    public void theUsersBillsAreDownloadedWithRisingProgressThenTheEnd() throws Exception {
        server.answer("/service/bill/get_list.ashx", "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-05-02 12:00:00\","
                + "\"total_results\":1,\"Bills\":[{\"bill_id\":901,\"ub_id\":7,\"bank_id\":3,\"user_id\":\"1001\","
                + "\"new_balance\":\"300.50\",\"bill_date\":\"2024-04-20\",\"payment_due_date\":\"2024-05-08\"}]}");

        Robolectric.buildService(DownloadDataService.class,
                new Intent(app, DownloadDataService.class).putExtra("is_loading_page", true)).create().startCommand(0, 1);
        AppWait.until("the download's end", () -> events.contains("end"));

        assertEquals("start", events.get(0));
        assertTrue(progress.size() > 10);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue("progress went back: " + progress, progress.get(i) >= progress.get(i - 1));
        }
        assertTrue(progress.get(progress.size() - 1) < DownloadDataService.MAX_PROGRESS);
        assertTrue(end.getBoolean("new_user_bill"));
        assertNotNull(BillDao.getBill(app, 901));
        assertEquals("1001", server.received("/service/bill/get_list.ashx").get(0).params.get("user_id"));
        // The local changes go up next.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.class.getName(), upload.getComponent().getClassName());
        assertEquals("token-1001", upload.getStringExtra("token"));
    }

    @Test
    public void aServerThatAnswersNothingStillEndsTheDownload() throws Exception {
        // Every request fails (404): the loading page must still learn the end, with no new bill.
        Robolectric.buildService(DownloadDataService.class,
                new Intent(app, DownloadDataService.class).putExtra("is_loading_page", true)).create().startCommand(0, 1);
        AppWait.until("the download's end", () -> events.contains("end"));
        assertFalse(end.getBoolean("new_user_bill"));
    }

    @Test
    public void aMailboxDeletedOfflineGoesUpAndItsTaskStaysUntilTheServerTakesIt() throws Exception {
        // As the mailbox list's delete queues it.
        SyncTaskDb.saveMailAccountTask(app, "1001", "55");
        Intent start = new Intent(app, SyncService.class).putExtra("user_id", "1001").putExtra("token", "token-1001");

        Robolectric.buildService(SyncService.class, start).create().startCommand(0, 1);
        AppWait.until("the delete request", () -> !server.received("/delete_user_mail_account.ashx").isEmpty());
        assertEquals("55", server.received("/delete_user_mail_account.ashx").get(0).params.get("auto_id"));
        assertEquals(1, SyncTaskDb.queryMailAccountTasks(app, "1001").size());

        server.answer("/delete_user_mail_account.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        Robolectric.buildService(SyncService.class, start).create().startCommand(0, 2);
        AppWait.until("the task's end", () -> SyncTaskDb.queryMailAccountTasks(app, "1001") == null);
    }

    @Test
    public void aReminderWithNoNewBillKeepsItsStateWhenOneBeforeItWasAdded() throws Exception {
        server.answer("/addUserReminder.do", "{\"code\":0,\"result\":{\"autoId\":77,\"payFlag\":1}}");
        // Two reminders not yet uploaded: one new on this phone, one the server knows (id 5) with no new bill.
        RepayBill added = new RepayBill();
        added.setCardNum("房贷");
        added.setEnabled(0);
        ReminderDao.insertReminder(app, added);
        RepayBill known = new RepayBill();
        known.setBillDay(5);
        known.setCardNum("车贷");
        known.setEnabled(0);
        ReminderDao.insertReminder(app, known);
        Intent start = new Intent(app, SyncService.class).putExtra("user_id", "1001").putExtra("token", "token-1001");

        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class, start).create().startCommand(0, 1);
        AppWait.until("the sync's end", () -> shadowOf(sync.get()).isStoppedBySelf());
        assertEquals(77, ReminderDao.findReminderById(app, added.getCardId()).getBillDay());
        RepayBill left = ReminderDao.findReminderById(app, known.getCardId());
        assertEquals(5, left.getBillDay());
        assertEquals(0, left.getEnabled());
    }

    @Test
    public void theReloadRebuildsTheBillsInMemoryAndTellsTheScreens() throws Exception {
        TestUser.storeCard(app, 7, 3, "张三", 901, "2099-05-05", "2099-05-23", "300", "0");

        Robolectric.buildService(ReadLocalDataService.class, new Intent(app, ReadLocalDataService.class))
                .create().startCommand(0, 1);
        AppWait.until("the end broadcast", () -> events.contains("end"));

        assertTrue(end.getBoolean("new_user_bank"));
        assertEquals(7, AppGlobal.getInstance().getBills().get(0).getUbId());
    }

    @Test
    public void thePushClientIdIsRegisteredForTheUser() throws Exception {
        server.answer("/service/push/add_device.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        server.answer("/service/push/register_token.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        // As a push receiver hands the client id on (the extra is spelled so by the service).
        Robolectric.buildService(AddDeviceService.class, new Intent(app, AddDeviceService.class)
                .putExtra("cliend_id", "getui-77").putExtra("user_id", "1001").putExtra("token", "token-1001"))
                .create().startCommand(0, 1);
        AppWait.until("the registration", () -> !server.received("/register_token.ashx").isEmpty());

        assertEquals("getui-77", server.received("/add_device.ashx").get(0).params.get("client_id"));
        LocalServer.Request token = server.received("/register_token.ashx").get(0);
        assertEquals("Getui", token.params.get("push_channel"));
        assertEquals("1001", token.params.get("user_id"));
    }
}
