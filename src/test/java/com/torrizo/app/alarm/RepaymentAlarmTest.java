package com.torrizo.app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.repay.RepaymentNotifyActivity;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.HuaBeiAndJDBaiTiaoAlarmReceiver;
import com.torrizo.app.global.LiabilityAlarmHelper;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.receiver.RepaymentNotifyReceiver;
import com.torrizo.app.receiver.UserReminderNotifyNewReceiver;
import com.torrizo.app.service.StartAlarmService;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.ubdetail.UserBankDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Job 8.1: a bill's, a Huabei or JD line's, a reminder's or a loan's alarm goes off as a notification whose notice opens it. */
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

    @Test
    public void reminderAndLoanAlarmsNotifyOnlyTheUserTheyWereSetForAndOpenTheirNotice() throws Exception {
        long at = System.currentTimeMillis() + 3600000L;
        LiabilityAlarmHelper.setAlarm(app, "还款提醒", "房贷明天还款3000元", 77, at, "1001");
        LiabilityAlarmHelper.setAlarm(app, "还款提醒", "车贷明天还款900元", 78, at, "2002");
        AlarmUtil.scheduleLoanNotify(app, "逾期警告", "借款已逾期", 79, at, 31);
        ZhangdanApplication.getInstance().getCurrentUser(); // the app runs: its screens have read the user

        // as the system does when they go off: each broadcast to the receiver it names
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            ((BroadcastReceiver) Class.forName(fired.getComponent().getClassName()).newInstance()).onReceive(app, fired);
        }
        List<String> shown = new ArrayList<String>();
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            Intent notice = shadowOf(notification.contentIntent).getSavedIntent();
            RepaymentNotifyActivity popup = Robolectric.buildActivity(RepaymentNotifyActivity.class, notice).setup().get();
            shown.add(((TextView) popup.findViewById(R.id.TextView_Dialog_Content)).getText().toString());
            if (notice.hasExtra("ub_id")) {
                assertEquals(31L, notice.getLongExtra("ub_id", 0));
            }
        }
        Collections.sort(shown);
        assertEquals(Arrays.asList("借款已逾期", "房贷明天还款3000元"), shown);
    }

    @Test
    public void aCustomReminderStoredAsTheFormWritesItSetsItsAlarmAtStartAndTellsWhatIsDue() throws Exception {
        Date due = new Date(System.currentTimeMillis() + 10 * 86400000L);
        DebtDao.saveAll(Collections.singletonList(new Gson().fromJson("{\"debtId\":9,\"userId\":1001,\"reminderTitle\":\"房租\","
                + "\"reminderType\":3,\"id\":31,\"amount\":4800,\"cycle\":1,\"nextPayTime\":\""
                + new SimpleDateFormat("yyyy/MM/dd").format(due) + "\",\"repaymentStatus\":0}", ReminderBill.class)));
        CommonMethod.startAlarmService(app);
        Robolectric.buildService(StartAlarmService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        AppWait.until("the reminder's alarm", () -> alarms.getScheduledAlarms().size() == 1);

        new UserReminderNotifyNewReceiver().onReceive(app, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        RepaymentNotifyActivity notice = Robolectric.buildActivity(RepaymentNotifyActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        assertEquals(new SimpleDateFormat("MM月dd日").format(due) + "前需要还房租￥4800.0",
                ((TextView) notice.findViewById(R.id.TextView_Dialog_Content)).getText().toString());
    }

    @Test
    public void aMonthlyReminderOnThe31stComesBackToTheMonthsEndAfterAShortMonth() {
        RepayBill reminder = new RepayBill();
        reminder.setRemindText("2020-01-31");
        reminder.setStatementId(1);
        Calendar pay = Calendar.getInstance();
        pay.setTimeInMillis(new BillCycle(reminder).getPayTimeMillis());
        assertEquals(Math.min(31, pay.getActualMaximum(Calendar.DAY_OF_MONTH)), pay.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void creditLineAlarmsSetAtStartShowWhatIsDueAndOpenTheirLine() throws Exception {
        CreditLineDao.syncAll(Collections.singletonList(new Gson().fromJson("{\"debtId\":501,\"billId\":9,"
                + "\"billStatusType\":3,\"currentBillAmount\":1234.5,\"trueName\":\"张三\","
                + "\"billEndTime\":\"2099-05-31 00:00:00\",\"repayDueDate\":\"2099-06-10 00:00:00\"}", CreditLine.class)));
        JingdongLineDao.syncLines(Collections.singletonList(new Gson().fromJson("{\"debtId\":601,\"billStatusType\":3,"
                + "\"currentBillAmount\":300,\"repayDueDate\":\"2099-07-20 00:00:00\",\"userName\":\"张三\"}", JingdongLine.class)));
        CommonMethod.startAlarmService(app);
        Robolectric.buildService(StartAlarmService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        AppWait.until("the lines' alarms", () -> alarms.getScheduledAlarms().size() == 2);

        MainFragmentActivity.foregroundFlag = 0;
        List<String> shown = new ArrayList<String>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            new HuaBeiAndJDBaiTiaoAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        }
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(
                Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            RepaymentNotifyActivity notice = Robolectric.buildActivity(RepaymentNotifyActivity.class,
                    shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
            notice.findViewById(R.id.TextView_Ok).performClick();
            Uri start = shadowOf(app).getNextStartedActivity().getData();
            shown.add(((TextView) notice.findViewById(R.id.TextView_Dialog_Content)).getText() + " -> "
                    + start.getQueryParameter("ubId") + "/" + start.getQueryParameter("bank_type"));
        }
        Collections.sort(shown);
        assertEquals(Arrays.asList("6/10前需还花呗账单￥1234.5 -> 501/5", "7/20前需还京东白条￥300.0 -> 601/6"), shown);
    }
}
