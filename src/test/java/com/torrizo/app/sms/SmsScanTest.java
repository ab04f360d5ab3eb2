package com.torrizo.app.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.torrizo.app.data.db.bill.BillSmsNumContract;
import com.torrizo.app.data.db.dao.SmsBillDao;
import com.torrizo.app.service.ReadLocalDataService;
import com.torrizo.app.service.SmsService;
import com.torrizo.app.service.ZhangdanService;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 4.9: with SMS scanning on, a bank's bill SMS that arrives is read, parsed and stored. */
@RunWith(RobolectricTestRunner.class)
public class SmsScanTest {

    /** The phone's SMS inbox (test data): rows of _id, address, body, date, newest last. */
    public static class Inbox extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<Object[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "address", "body", "date"});
            boolean newestFirst = sort != null && sort.contains("desc");
            for (int i = 0; i < rows.size(); i++) {
                cursor.addRow(rows.get(newestFirst ? rows.size() - 1 - i : i));
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ZhangdanService> watcher;

    @Before
    public void setUp() {
        TestUser.login(app);
        Inbox.rows.clear();
        Robolectric.buildContentProvider(Inbox.class).create("sms");
        // The bank's SMS number, as the bank configuration holds it (nothing in this version fills the table).
        ContentValues bank = new ContentValues();
        bank.put("bank_id", 3);
        bank.put("bank_name", "招商银行");
        bank.put("sms_number", "95555");
        app.getContentResolver().insert(BillSmsNumContract.CONTENT_URI, bank);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        // The watcher counts itself running (a static) until it is destroyed.
        if (watcher != null) {
            watcher.destroy();
        }
        TestUser.logout();
    }

    @Test
    public void aSpendingSmsFromTheBankIsStoredAsABill() throws Exception {
        Inbox.rows.add(new Object[] {"1", "10086", "话费余额提醒", "1714000000000"});
        watcher = Robolectric.buildService(ZhangdanService.class).create();

        String body = "您尾号1234的招商银行信用卡于05月03日14:20消费人民币128.50元。";
        Inbox.rows.add(new Object[] {"2", "95555", body, "1714700000000"});
        // The SMS store tells its observers.
        for (ContentObserver observer : shadowOf(app.getContentResolver()).getContentObservers(Uri.parse("content://sms/#"))) {
            observer.onChange(false);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(SmsService.class.getName(), scan.getComponent().getClassName());

        Robolectric.buildService(SmsService.class, scan).create().startCommand(0, 1);
        AppWait.until("the reload after the scan", () -> {
            Intent next = shadowOf(app).peekNextStartedService();
            return next != null && ReadLocalDataService.class.getName().equals(next.getComponent().getClassName());
        });
        List<SmsBillInfo> stored = SmsBillDao.loadAllSmsBills(app);
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getStatementDay());
        assertEquals(body, stored.get(0).getMerchant());
    }
}
