package com.torrizo.app.activities.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torrizo.app.R;
import com.torrizo.app.activities.renpinpay.model.RenPinPayResponse;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.repay.RepayBill;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

/** Adding a legacy alarm: the edit screen sends it to the server and stores it with the server's id. */
@RunWith(RobolectricTestRunner.class)
public class EditAlarmActivityTest {

    private HttpServer server;
    private String sentPath;
    private JSONObject sentReminder;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void savingANewAlarmAddsItOnTheServerAndStoresIt() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                try {
                    sentPath = exchange.getRequestURI().getPath();
                    sentReminder = new JSONObject(read(exchange.getRequestBody())).getJSONObject("userReminderParam");
                    JSONObject result = new JSONObject(sentReminder.toString()).put("autoId", 77);
                    byte[] body = new JSONObject().put("code", 0).put("result", result).toString().getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } catch (org.json.JSONException e) {
                    exchange.sendResponseHeaders(400, -1);
                }
            }
        });
        server.start();
        ApiUrls.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        SettingDb.saveCurrentUserInfo(app, "{\"UserId\":\"1001\",\"Token\":\"token-1001\",\"UserName\":\"tester\"}");

        Intent intent = new Intent(app, EditAlarmActivity.class).putExtra("alarm_name", "房贷");
        EditAlarmActivity activity = Robolectric.buildActivity(EditAlarmActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.Inc_Alarm_UserName).findViewById(R.id.EditText_Right_Input)).setText("张三");
        ((EditText) activity.findViewById(R.id.Inc_Alarm_Amount).findViewById(R.id.EditText_Right_Input)).setText("3000");
        activity.findViewById(R.id.Button_Alarm_Ok).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals("/creditcenter/controller/userReminderService/addUserReminder.do", sentPath);
        assertEquals("房贷", sentReminder.getString("reminderTitle"));
        assertEquals("张三", sentReminder.getString("reminderName"));
        assertEquals(1001, sentReminder.getInt("userId"));
        List<RepayBill> alarms = ReminderDao.loadRemindersByTypeAndUser(app, 1, "1001");
        assertEquals(1, alarms.size());
        assertEquals(77, alarms.get(0).getBillDay());
        assertEquals("房贷", alarms.get(0).getCardNum());
        assertEquals(3000.0, alarms.get(0).getAmount(), 0.001);
        assertEquals("03/14/00", alarms.get(0).getBillDate());
    }

    @Test
    public void aSyncStillStoresTheRemindersListedAfterOneNotYetSynced() {
        Application app = RuntimeEnvironment.getApplication();
        ReminderDao.syncReminders(app, Arrays.asList(reminder(5, 0)));
        ReminderDao.syncReminders(app, Arrays.asList(reminder(5, 1), reminder(6, 1)));
        List<RepayBill> stored = ReminderDao.loadActiveReminders(app, null);
        assertEquals(2, stored.size());
        assertEquals(0, stored.get(0).getEnabled());
        assertEquals(6, stored.get(1).getBillDay());
    }

    private static RepayBill reminder(int autoId, int synced) {
        RepayBill reminder = new RepayBill();
        reminder.setBillDay(autoId);
        reminder.setEnabled(synced);
        reminder.setCardNum("房贷");
        return reminder;
    }

    @Test
    public void leavingTheAddScreenWithoutSavingSetsNoAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        SettingDb.saveCurrentUserInfo(app, "{\"UserId\":\"1001\",\"Token\":\"token-1001\",\"UserName\":\"tester\"}");

        Intent intent = new Intent(app, EditAlarmActivity.class).putExtra("alarm_name", "房贷");
        EditAlarmActivity activity = Robolectric.buildActivity(EditAlarmActivity.class, intent).setup().get();
        activity.findViewById(R.id.ImageView_Left).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void payingAReminderWithNoRepayChannelLeavesNothingOnTheEventBus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingDb.saveCurrentUserInfo(app, "{\"UserId\":\"1001\",\"Token\":\"token-1001\",\"UserName\":\"tester\"}");
        RepayBill stored = reminder(77, 1);
        stored.setRepayMode(1);
        stored.setRepayDay(1001);
        stored.setBankName("张三");
        stored.setBillDate("3/14/0");
        stored.setAmount(3000);
        int id = ReminderDao.insertReminder(app, stored);

        Intent intent = new Intent(app, DetailAlarmActivity.class).putExtra(DetailAlarmActivity.EXTRA_LOCAL_ID, id);
        DetailAlarmActivity activity = Robolectric.buildActivity(DetailAlarmActivity.class, intent).setup().get();
        activity.findViewById(R.id.alarm_detail_pay_and_state).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the bill has no pay options, so no pay reply can come: the pay helper waits on no event
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("房贷"));
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(RenPinPayResponse.class));
    }

    @Test
    public void anAmountAboveTheCapIsRefusedNamingTheCap() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, EditAlarmActivity.class).putExtra("alarm_name", "房贷");
        EditAlarmActivity activity = Robolectric.buildActivity(EditAlarmActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.Inc_Alarm_Amount).findViewById(R.id.EditText_Right_Input)).setText("200000");

        assertEquals("金额必须小于10万", ShadowToast.getTextOfLatestToast());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
