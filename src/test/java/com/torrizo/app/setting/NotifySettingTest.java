package com.torrizo.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.service.StartAlarmService;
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

/**
 * Job 8.4: the card reminder settings come from the server, a switch is kept, and leaving sets the alarms again.
 * (An edited time goes back by PATCH, which the JVM's HttpURLConnection under Retrofit refuses; Android's accepts it.)
 */
@RunWith(RobolectricTestRunner.class)
public class NotifySettingTest {

    private static final String LINES = "/liabilitygateway/api/v1/reminder/creditcardreminder";

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        TestUser.login(app);
        server = LocalServer.start();
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    private static String line(String uuid, String title, int type, String time) {
        return "{\"uuid\":\"" + uuid + "\",\"title\":\"" + title + "\",\"type\":" + type + ",\"reminderTime\":\"" + time + "\"}";
    }

    @Test
    public void theRemindersComeFromTheServerASwitchIsStoredAndTheAlarmsAreSetAgain() throws Exception {
        server.answer(LINES, "{\"creditCardReminderCategoryItems\":[" + line("u2", "还款日提醒", 2, "3/9/30") + ","
                + line("u3", "逾期提醒", 3, "0/10/0") + "]}");
        NotifySettingActivity settings = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        AppWait.until("the reminder lines", () -> Views.shown(settings).toString().contains("还款日提醒(上午)"));
        assertTrue(Views.shown(settings).toString(), Views.shown(settings).toString().contains("逾期提醒"));

        // "No reminder once the minimum is paid": on by default, the tap turns it off and the list is read again.
        assertTrue(AppPreferences.isMinPayRemind(app));
        Views.click(settings.getWindow().getDecorView(), "已还最低不再提醒");
        assertFalse(AppPreferences.isMinPayRemind(app));
        AppWait.until("the list read again", () -> server.received(LINES).size() >= 3);

        settings.finish();
        Intent alarms = shadowOf(app).getNextStartedService();
        assertEquals(StartAlarmService.class.getName(), alarms.getComponent().getClassName());
        assertEquals(TestUser.ID, alarms.getStringExtra("user_id"));
    }

    @Test
    public void anOverdueLineWithoutATimeOpensItsDialog() throws Exception {
        server.answer(LINES, "{\"creditCardReminderCategoryItems\":[" + line("u3", "逾期提醒", 3, "") + "]}");
        NotifySettingActivity settings = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        AppWait.until("the overdue line", () -> Views.shown(settings).toString().contains("逾期后每天 00:00"));

        Views.click(settings.getWindow().getDecorView(), "逾期提醒");
        settings.getFragmentManager().executePendingTransactions();
        assertNotNull(settings.getFragmentManager().findFragmentByTag("NotifyOverDaySettingDialog"));
    }
}
