package com.torrizo.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.api.BillFetchApi;
import com.torrizo.app.api.UserBankApi;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.EmptyBillAlertConfig;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.receiver.EmptyBillAlertReceiver;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 8.2: after a data download, a card whose new bill has not come gets its empty-bill alerts; one tells the user. */
@RunWith(RobolectricTestRunner.class)
public class EmptyBillAlertTest {

    private static final Uri ALERTS = Uri.parse("content://com.torrizo.app/empty_bill_alert");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestUser.login(app);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        TestUser.logout();
    }

    private static String daysAgo(int days, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    @Test
    public void aCardWithoutThisMonthsBillGetsItsAlertsStored() throws Exception {
        // A hand-entered bill (its out id all digits) of 40 days ago, long due: the next one has not come.
        UserBankDao.saveUserBankList(app, UserBankApi.parseUserBanks("{\"code\":0,\"UserBanks\":[{\"user_id\":\"1001\","
                + "\"bank_id\":\"3\",\"bank_name\":\"招商银行\",\"name_on_bill\":\"张三\",\"status\":\"0\",\"ub_id\":8,\"last_bill_id\":\"902\",\"last_bill_date\":\""
                + daysAgo(40, "yyyy-MM-dd") + "\"}]}", false).getUserBanks());
        String due = daysAgo(20, "yyyy-MM-dd");
        BillDao.saveBillList(app, BillFetchApi.parseBillListResponse("{\"code\":0,\"total_results\":1,\"Bills\":[{"
                + "\"bank_id\":3,\"bill_id\":902,\"user_id\":\"1001\",\"ub_id\":8,\"bill_date\":\"" + daysAgo(40, "yyyy-MM-dd")
                + "\",\"payment_due_date\":\"" + due + "\",\"new_balance\":\"300\",\"card_nums\":\"1234\",\"is_return\":\"0\","
                + "\"create_time\":\"" + daysAgo(39, "yyyy-MM-dd HH:mm:ss") + "\",\"out_bill_id\":\"1416981448\"}]}").getBillInfos());
        MailAccountInfo mailbox = new MailAccountInfo();
        mailbox.setUserId(TestUser.ID);
        mailbox.setMailAccount("zhangsan@mail.test");
        MailAccountDao.saveMailAccountInfo(app, mailbox);
        ZhangdanApplication.getInstance().ensureUserLoaded();
        assertEquals(0, AppGlobal.getInstance().getBills().get(0).getBillState());

        // As the loading screen starts it when the download ends.
        Intent start = new Intent(app, EmptyBillAlertService.class).putExtra("user_id", TestUser.ID);
        Robolectric.buildService(EmptyBillAlertService.class, start).create().startCommand(0, 1);
        AppWait.until("the stored alert", () -> {
            try (Cursor c = app.getContentResolver().query(ALERTS, null, null, null, null)) {
                return c.getCount() > 0;
            }
        });
        try (Cursor c = app.getContentResolver().query(ALERTS, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(902, c.getLong(c.getColumnIndex("bill_id")));
            assertEquals(8, c.getLong(c.getColumnIndex("ub_id")));
            assertEquals(due, c.getString(c.getColumnIndex("due_date")));
            assertEquals("1234", c.getString(c.getColumnIndex("last_nums")));
            assertEquals("招商银行", c.getString(c.getColumnIndex("from_bank")));
            assertEquals(3, c.getString(c.getColumnIndex("notify_times")).split(",").length);
        }
        // Its alert days have all passed: no alarm is set for them.
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void anAlertTellsTheUserAndOpensTheMailboxes() {
        EmptyBillAlertConfig config = new EmptyBillAlertConfig();
        config.setBillId(902);
        config.setBankName("招商银行");
        new EmptyBillAlertReceiver().onReceive(app,
                new Intent(app, EmptyBillAlertReceiver.class).putExtra("extras_empty_bill_import", config));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(shown).getContentText().toString().contains("招商银行"));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MailImportListActivity.class.getName(), open.getComponent().getClassName());
    }
}
