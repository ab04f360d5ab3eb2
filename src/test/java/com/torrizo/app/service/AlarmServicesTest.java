package com.torrizo.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torrizo.app.receiver.RepaymentNotifyReceiver;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.util.CommonMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 8.3: after a login or a reboot every reminder alarm of the user is set again. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        TestUser.login(app);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        TestUser.logout();
    }

    @Test
    public void anUnpaidBillGetsItsRepaymentAlarmBack() throws Exception {
        TestUser.addCreditCard(app, 7, 901, "300");
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        CommonMethod.startAlarmService(app);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("1001", start.getStringExtra("user_id"));
        Robolectric.buildService(StartAlarmService.class, start).create().startCommand(0, 1);
        AppWait.until("the alarm", () -> !alarms.getScheduledAlarms().isEmpty());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(7L, fired.getLongExtra("ub_id", 0));
        // When it goes off, the user is reminded.
        new RepaymentNotifyReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
