package com.alnevio.antiharasscontacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.alnevio.antiharasscontacts.a.b.ImportStateStore;
import com.alnevio.antiharasscontacts.service.ImportContactsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The importer screen starts the service's import: the number list lands in the contacts, with the
 * progress on the screen; clearing from the screen takes the numbers out again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ImportContactsTest {

    /** The phone's contacts, as far as the importer uses them: raw contacts and their data rows. */
    public static class Contacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type TEXT, account_name TEXT)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT,"
                    + " data1 TEXT, data2 TEXT, data14 TEXT, data15 BLOB)");
            return true;
        }

        private String table(Uri uri) {
            return uri.getPathSegments().get(0);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String from = "raw_contacts".equals(table(uri)) ? "raw_contacts"
                    : "(SELECT d.*, n.data1 AS display_name FROM data d LEFT JOIN data n"
                    + " ON n.raw_contact_id = d.raw_contact_id AND n.mimetype = '"
                    + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "')";
            return db.query(from, projection, selection, args, null, null, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            Cursor ids = db.query("raw_contacts", new String[] {"_id"}, selection, args, null, null, null);
            while (ids.moveToNext()) {
                db.delete("data", "raw_contact_id = ?", new String[] {ids.getString(0)});
            }
            ids.close();
            return db.delete("raw_contacts", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        int phoneCount() {
            Cursor c = db.rawQuery("SELECT COUNT(*) FROM data WHERE mimetype = ?",
                    new String[] {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
            c.moveToFirst();
            int n = c.getInt(0);
            c.close();
            return n;
        }
    }

    /** Contacts that take no more rows, as a full disk leaves them. */
    public static class FullContacts extends Contacts {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new SQLiteFullException("database or disk is full");
        }
    }

    @Test
    public void importsTheNumbersAndClearsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent intent = new Intent(app, ImportContactsService.class).putExtra("userId", "u42");
        ImportContactsService service = Robolectric.buildService(ImportContactsService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImportContactsService.class), binder);
        java.lang.reflect.Field records = ImportContactsService.class.getDeclaredField("phoneRecords");
        records.setAccessible(true);
        for (int i = 0; i < 100 && records.get(null) == null; i++) {
            Thread.sleep(50);
        }

        AniHarasssActivity activity = Robolectric.buildActivity(AniHarasssActivity.class,
                new Intent(app, AniHarasssActivity.class).putExtra("userId", "u42")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = (TextView) activity.findViewById(R.id.Antiharass_Tv_ImportStatus);
        assertEquals(app.getString(R.string.antiharass_start_service_notice), status.getText().toString());

        activity.findViewById(R.id.Antiharass_Btn_Action).performClick();
        String done = app.getString(R.string.antiharass_escorting_for_you);
        for (int i = 0; i < 200 && !done.contentEquals(status.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(done, status.getText().toString());
        assertEquals(18, contacts.phoneCount());
        assertTrue(ImportStateStore.isImportSuccess(app));

        activity.findViewById(R.id.Antiharass_Btn_Action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.TextView_Right_Button).performClick();
        String idle = app.getString(R.string.antiharass_start_service_notice);
        for (int i = 0; i < 200 && !idle.contentEquals(status.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(idle, status.getText().toString());
        assertEquals(0, contacts.phoneCount());
    }

    @Test
    public void anImportTheContactsRefuseIsNotTakenForDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FullContacts.class, ContactsContract.AUTHORITY);
        Intent intent = new Intent(app, ImportContactsService.class).putExtra("userId", "u42");
        ImportContactsService service = Robolectric.buildService(ImportContactsService.class, intent).create().get();
        service.onBind(intent);
        java.lang.reflect.Field records = ImportContactsService.class.getDeclaredField("phoneRecords");
        records.setAccessible(true);
        for (int i = 0; i < 100 && records.get(null) == null; i++) {
            Thread.sleep(50);
        }

        service.startImport();
        for (int i = 0; i < 200 && !ImportContactsService.runningTasks.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ImportContactsService.runningTasks.isEmpty());
        assertFalse(ImportStateStore.isImportSuccess(app));
    }

    @Test
    public void clearingWhileTheServiceIsDisconnectedDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        ImportStateStore.setImportSuccess(app, true);
        Intent intent = new Intent(app, ImportContactsService.class);
        ImportContactsService service = Robolectric.buildService(ImportContactsService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImportContactsService.class),
                service.onBind(intent));
        AniHarasssActivity activity = Robolectric.buildActivity(AniHarasssActivity.class,
                new Intent(app, AniHarasssActivity.class).putExtra("userId", "u42")).setup().get();
        new ImportServiceConnection(activity).onServiceDisconnected(null);

        activity.findViewById(R.id.Antiharass_Btn_Action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.TextView_Right_Button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.importService != null);
    }

    @Test
    public void anImportCutByTheServiceEndingLeavesNoRunningTask() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ImportContactsService.class);
        ImportContactsService service = Robolectric.buildService(ImportContactsService.class, intent).create().get();
        service.onBind(intent);
        service.startImport();
        service.onDestroy();
        assertEquals(0, ImportContactsService.runningTasks.size());
    }
}
