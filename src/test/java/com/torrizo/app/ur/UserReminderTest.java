package com.torrizo.app.ur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.ur.add.AddUserReminderActivity;
import com.torrizo.app.ur.detail.UserReminderDetailActivity;
import com.torrizo.app.ur.more.UserReminderMoreActivity;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.ServiceNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Year;
import java.util.Collections;
import java.util.List;

/** Job 8.6: custom reminders. */
@RunWith(RobolectricTestRunner.class)
public class UserReminderTest {

    static final String REMINDER = "{\"debtId\":9,\"userId\":1001,\"reminderTitle\":\"房租\",\"reminderType\":3,\"id\":31,"
            + "\"amount\":3000,\"cycle\":1,\"nextPayTime\":\"2099/06/10\",\"repaymentStatus\":0,\"userName\":\"张三\"}";

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    static void type(Activity activity, int row, String text) {
        ((EditText) activity.findViewById(row).findViewById(R.id.v8_edit_item)).setText(text);
    }

    @Test
    public void aNewReminderIsAddedOnTheServerAndStored() throws Exception {
        server.answer("/liabilitygateway/api/v1/reminders", REMINDER);
        server.answer("/liabilitygateway/api/v1/9/reminders", "{\"debtId\":9,\"reminderTitle\":\"房租\",\"reminderType\":3,"
                + "\"userId\":1001,\"reminderRespList\":[" + REMINDER + "]}");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceNavigator.dispatchAction(me, 29, "房租", TestUser.ID, TestUser.TOKEN);
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(AddUserReminderActivity.class.getName(), intent.getComponent().getClassName());
        final Activity add = Robolectric.buildActivity(AddUserReminderActivity.class, intent).setup().get();

        type(add, R.id.ur_user_name, "张三");
        type(add, R.id.ur_amount, "3000");
        add.findViewById(R.id.user_reminder_submit).performClick();
        AppWait.until("the screen to close", add::isFinishing);

        LocalServer.Request post = server.received("/liabilitygateway/api/v1/reminders").get(0);
        assertEquals("POST", post.method);
        assertTrue(post.body, post.body.contains("房租") && post.body.contains("张三") && post.body.contains("3000"));
        List<ReminderBill> stored = DebtDao.queryByDebtId("9");
        assertEquals(1, stored.size());
        assertEquals("张三", stored.get(0).userName);
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the due-date picker of the form and returns its dialog. */
    static Dialog openDatePicker(Activity add) {
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.ur_pay_due_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Turns a picker to a value as a swipe does. */
    static void pick(Dialog dialog, int id, int value) {
        NumberPicker picker = dialog.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        ReflectionHelpers.<NumberPicker.OnValueChangeListener>getField(picker, "mOnValueChangeListener")
                .onValueChange(picker, old, value);
    }

    @Test
    public void aDueDatePickedNextYearInFebruaryCanBeMovedBackAndHasFebruarysDays() throws Exception {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceNavigator.dispatchAction(me, 29, "房租", TestUser.ID, TestUser.TOKEN);
        Activity add = Robolectric.buildActivity(AddUserReminderActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        Dialog dialog = openDatePicker(add);
        int thisYear = ((NumberPicker) dialog.findViewById(R.id.year)).getValue();
        pick(dialog, R.id.year, thisYear + 1);
        pick(dialog, R.id.month, 2);
        pick(dialog, R.id.day, 10);
        dialog.findViewById(R.id.ok).performClick();

        Thread.sleep(900); // past the row's double-tap guard
        dialog = openDatePicker(add);
        assertEquals(thisYear, ((NumberPicker) dialog.findViewById(R.id.year)).getMinValue());
        assertEquals(Year.isLeap(thisYear + 1) ? 29 : 28, ((NumberPicker) dialog.findViewById(R.id.day)).getMaxValue());
    }

    @Test
    public void aStoredReminderOpensFromTheBillsAndIsDeletedFromItsMenu() throws Exception {
        server.answer("/liabilitygateway/api/v1/9/reminders", "{\"value\":200}");
        DebtDao.saveAll(Collections.singletonList(new Gson().fromJson(REMINDER, ReminderBill.class)));
        ZhangdanApplication.getInstance().ensureUserLoaded();
        UserBankInfo bill = null;
        for (UserBankInfo each : AppGlobal.getInstance().getBills()) {
            bill = each.reminderBill != null ? each : bill;
        }
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openReminderDetail(tab, bill);
        final Activity detail = Robolectric.buildActivity(UserReminderDetailActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        AppWait.until("the reminder", () -> Views.shown(detail).toString().contains("房租"));

        detail.findViewById(R.id.user_reminder_detail_title_more).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserReminderMoreActivity.class.getName(), intent.getComponent().getClassName());
        final Activity more = Robolectric.buildActivity(UserReminderMoreActivity.class, intent).setup().get();
        more.findViewById(R.id.user_reminder_delete).performClick();
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        AppWait.until("the menu to close", more::isFinishing);

        List<LocalServer.Request> calls = server.received("/liabilitygateway/api/v1/9/reminders");
        assertEquals("DELETE", calls.get(calls.size() - 1).method);
        assertTrue(DebtDao.queryByDebtId("9").isEmpty());
    }
}
