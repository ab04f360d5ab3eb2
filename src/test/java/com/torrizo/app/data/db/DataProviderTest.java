package com.torrizo.app.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;

import com.torrizo.app.data.db.bill.BillRegexContract;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.BillStageDao;
import com.torrizo.app.data.model.BillInfo;
import com.torrizo.app.data.model.http.PointRecord;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's content provider (authority com.torrizo.app), reached through the content resolver. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void billsAreSavedReadUpdatedAndDeletedThroughTheProvider() {
        BillDao.saveBillList(RuntimeEnvironment.getApplication(), Arrays.asList(bill(11, "300.5"), bill(12, "80")));
        BillDao.saveBillList(RuntimeEnvironment.getApplication(), Arrays.asList(bill(11, "420")));
        assertEquals(420, BillDao.getBill(RuntimeEnvironment.getApplication(), 11).getNewBalance(), 0.001);
        assertEquals(2, count("Bill"));

        BillDao.updateBillReturnState(RuntimeEnvironment.getApplication(), 12, 2, 50);
        assertEquals(2, BillDao.getBill(RuntimeEnvironment.getApplication(), 12).getReturnState());
        assertEquals(50, BillDao.getBill(RuntimeEnvironment.getApplication(), 12).getReturnAmount(), 0.001);

        BillDao.deleteBillsByIds(RuntimeEnvironment.getApplication(), new long[] {11});
        assertNull(BillDao.getBill(RuntimeEnvironment.getApplication(), 11));
        assertNotNull(BillDao.getBill(RuntimeEnvironment.getApplication(), 12));
    }

    @Test
    public void aBatchWithAFailingOperationLeavesNothingBehind() throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation.newInsert(BillRegexContract.CONTENT_URI).withValue("bank_id", 1).build());
        batch.add(ContentProviderOperation.newInsert(Uri.parse("content://com.torrizo.app/no_such_table"))
                .withValue("bank_id", 2).build());
        try {
            resolver.applyBatch("com.torrizo.app", batch);
            fail("the insert into an unknown table fails the batch");
        } catch (OperationApplicationException expected) {
            // the batch is one transaction
        }
        assertEquals(0, count("bill_regex"));
    }

    @Test
    public void anItemUriAddressesOneRowAndAnUnknownUriNone() {
        Uri first = insertRegex(3);
        Uri second = insertRegex(3);
        Uri firstItem = ContentUris.withAppendedId(BillRegexContract.CONTENT_URI, ContentUris.parseId(first));
        Uri secondItem = ContentUris.withAppendedId(BillRegexContract.CONTENT_URI, ContentUris.parseId(second));

        ContentValues phone = new ContentValues();
        phone.put("bank_phone", "95555");
        assertEquals(1, resolver.update(firstItem, phone, "bank_id = ?", new String[] {"3"}));
        try (Cursor c = resolver.query(firstItem, new String[] {"bank_phone"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("95555", c.getString(0));
        }
        assertEquals(1, resolver.delete(secondItem, null, null));
        assertEquals(1, count("bill_regex"));
        assertEquals("vnd.android.cursor.item/vnd.zhangdan.app.billregex", resolver.getType(firstItem));
        assertEquals("vnd.android.cursor.dir/vnd.zhangdan.app.billregex", resolver.getType(BillRegexContract.CONTENT_URI));

        Uri unknown = Uri.parse("content://com.torrizo.app/no_such_table");
        assertNull(resolver.query(unknown, null, null, null, null));
        assertNull(resolver.insert(unknown, phone));
        assertEquals(0, resolver.update(unknown, phone, null, null));
        assertEquals(0, resolver.delete(unknown, null, null));
    }

    @Test
    public void aStagePlanSavedAgainUnderItsMillisecondTimeIsUpdatedNotAddedTwice() {
        BillStageDao.saveBills(RuntimeEnvironment.getApplication(), Arrays.asList(stagePlan("3")));
        BillStageDao.saveBills(RuntimeEnvironment.getApplication(), Arrays.asList(stagePlan("6")));
        assertEquals(1, count("BillStage"));
        assertEquals("6", BillStageDao.queryBillByUbId(RuntimeEnvironment.getApplication(), 1717200000000L).getContent());
    }

    private Uri insertRegex(int bankId) {
        ContentValues values = new ContentValues();
        values.put("bank_id", bankId);
        return resolver.insert(BillRegexContract.CONTENT_URI, values);
    }

    /** Rows of a table, through the provider's raw query. */
    private int count(String table) {
        try (Cursor c = resolver.query(DataProvider.rawQueryUri, null, "SELECT count(*) FROM " + table, null, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static PointRecord stagePlan(String stages) {
        PointRecord plan = new PointRecord();
        plan.setId(1001);
        plan.setModifyTime(1717200000000L);
        plan.setContent(stages);
        return plan;
    }

    private static BillInfo bill(long billId, String newBalance) {
        BillInfo bill = new BillInfo();
        bill.setBillId(billId);
        bill.setUbId(7);
        bill.setBankId(3);
        bill.setUserId("1001");
        bill.setNewBalance(newBalance);
        bill.setBillDate("2024-05-01");
        bill.setPaymentDueDate("2024-05-20");
        return bill;
    }
}
