package com.torrizo.app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.repay.RepaymentNotifyActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.receiver.RepaymentNotifyReceiver;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.ubdetail.UserBankDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 8.1: a bill's repayment alarm goes off as a notification whose notice opens the bill. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentAlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        TestUser.login(app);
    }

    @After
    public void logout() throws Exception {
        AppWait.tasksEnd();
        AppGlobal.getInstance().clear();
    }

    /** Sets the bill's alarms as AlarmUtil does, lets the first go off and opens its notification's notice. */
    private RepaymentNotifyActivity alarmNotice(UserBankInfo bill) {
        AlarmUtil.scheduleBillAlarms(app, bill);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        new RepaymentNotifyReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent notice = shadowOf(shown.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(RepaymentNotifyActivity.class, notice).setup().get();
    }

    @Test
    public void theNoticeOfABillsAlarmOpensTheBillOnTheMainScreen() throws Exception {
        UserBankInfo bill = TestUser.addCreditCard(app, 11, 21, "1200.00");
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();

        RepaymentNotifyActivity notice = alarmNotice(bill);
        String content = ((TextView) notice.findViewById(R.id.TextView_Dialog_Content)).getText().toString();
        assertTrue(content, content.contains("1200"));
        notice.findViewById(R.id.TextView_Ok).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UserBankDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void withTheAppInTheBackgroundTheNoticeStartsItOnTheBill() throws Exception {
        UserBankInfo bill = TestUser.addCreditCard(app, 12, 22, "800.00");
        MainFragmentActivity.foregroundFlag = 0;

        RepaymentNotifyActivity notice = alarmNotice(bill);
        notice.findViewById(R.id.TextView_Ok).performClick();

        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals("en51ccmpro", start.getData().getScheme());
        assertEquals("12", start.getData().getQueryParameter("ubId"));
    }
}
