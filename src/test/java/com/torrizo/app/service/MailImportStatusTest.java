package com.torrizo.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.activities.mailimport.MailParseStatusActivity;
import com.torrizo.app.data.model.http.MailBillInfo;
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

/** Job 4.5 (its service): a mailbox import is followed on the gateway, with a notification, until its bills come. */
@RunWith(RobolectricTestRunner.class)
public class MailImportStatusTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> heard = new ArrayList<Intent>();
    private LocalServer server;
    private final BroadcastReceiver statusScreen = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            heard.add(intent);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestUser.login(app);
        server = LocalServer.start();
        IntentFilter filter = new IntentFilter("com.torrizo.app.activities.mailimport,MailParseStatusActivity.bill");
        LocalBroadcastManager.getInstance(app).registerReceiver(statusScreen, filter);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(statusScreen);
        server.close();
        TestUser.logout();
    }

    @Test
    public void theImportIsFollowedUntilItsBillsArrive() throws Exception {
        server.answer("/mailgateway/api/v1/getBillCollectState.do", "{\"code\":0,\"state\":7,\"percent\":90}");
        server.answer("/mailgateway/api/v1/getMailBill.do", "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-05-02 12:00:00\","
                + "\"MailBills\":[{\"mail_id\":31,\"user_id\":\"1001\",\"mail_subject\":\"招商银行信用卡电子账单\"}]}");
        // As MailStatusUpdater starts it once the mailbox is logged in.
        Intent start = new Intent(app, SnatchMailStatusService.class).putExtra("extra_mail", "tester@163.com")
                .putExtra("extra_sid", "sid-7").putExtra("extra_email_key", "key-7").putExtra("extra_message", "导入中");
        ServiceController<SnatchMailStatusService> service =
                Robolectric.buildService(SnatchMailStatusService.class, start).create().startCommand(0, 1);

        Intent status = shadowOf(app).getNextStartedActivity();
        assertEquals(MailParseStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("tester@163.com", status.getStringExtra("extra_mail"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        AppWait.until("the bills", () -> !heard.isEmpty());
        assertEquals("tester@163.com", server.received("/getBillCollectState.do").get(0).params.get("mail_account"));
        assertEquals("sid-7", server.received("/getMailBill.do").get(0).params.get("mail_account_id"));
        ArrayList<MailBillInfo> bills = heard.get(0).getParcelableArrayListExtra("MailParseBillsResult");
        assertEquals("招商银行信用卡电子账单", bills.get(0).getMailSubject());
        // The service ends, and with it the ongoing notification.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
