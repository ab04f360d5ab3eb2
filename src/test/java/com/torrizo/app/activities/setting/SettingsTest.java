package com.torrizo.app.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.common.security.EncryptionHelper;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.data.prefs.PrefsHelper;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.receiver.UserReminderNotifyReceiver;
import com.torrizo.app.service.ZhangdanService;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.widget.ExpandLockView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Area 9, settings and the gesture lock: set it up, be asked for it on return, the settings' switches and sounds; 10.1 recommend the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void login() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
    }

    @After
    public void logout() throws Exception {
        AppWait.tasksEnd();
        server.close();
        AppGlobal.getInstance().clear();
    }

    /** Draws a pattern through the dots (0 1 2 / 3 4 5 / 6 7 8) of the lock view, as a finger does. */
    private static void draw(Activity lock, int... dots) {
        ExpandLockView view = (ExpandLockView) lock.findViewById(R.id.LockView);
        int cell = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 5;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = view.getPaddingLeft() + (dots[i] % 3) * cell * 2 + cell / 2f;
            float y = view.getPaddingTop() + (dots[i] / 3) * cell * 2 + cell / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static String title(Activity lock) {
        return ((TextView) lock.findViewById(R.id.TextView_Lock_Title)).getText().toString();
    }

    @Test
    public void aPatternKeptByAnOlderVersionGivesWayToTheOneSetLater() {
        PrefsHelper.putString(app, "card", "local_pwd", EncryptionHelper.encryptContent("0,1,2,5", TestUser.ID));
        assertEquals("0,1,2,5", AppPreferences.getLocalPwd(app));
        AppPreferences.setLocalPwd(app, "3,4,5,8");
        assertEquals("3,4,5,8", AppPreferences.getLocalPwd(app));
    }

    @Test
    public void settingUpTheGestureLockAsksForThePatternTwiceThenTurnsTheLockOn() throws Exception {
        LockSwitchActivity settings = Robolectric.buildActivity(LockSwitchActivity.class).setup().get();
        settings.findViewById(R.id.RelativeLayout_Locked_Settings).performClick();
        ActivityController<LockActivity> screen = Robolectric.buildActivity(LockActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        Activity lock = screen.get();

        draw(lock, 0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", title(lock));
        draw(lock, 0, 1, 2, 4);
        assertEquals("两次绘制不一致，请重新绘制", title(lock));
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 5);

        assertEquals("0,1,2,5", AppPreferences.getLocalCardPwd(app));
        assertTrue(AppPreferences.isLocalLockEnabled(app));
        AppWait.until("the lock screen closes", lock::isFinishing);
        screen.destroy();
    }

    /** The lock as its setup leaves it: pattern 0,1,2,5, lock on. */
    private void lockSet() {
        AppPreferences.setLocalCardPwd(app, "0,1,2,5");
        AppPreferences.saveLocalPwd(app, "0,1,2,5");
        AppPreferences.setLocalLockEnabled(app, true);
    }

    @Test
    public void theLockIsChangedAfterTheOldPatternAndTurnedOffWithTheCurrentOne() throws Exception {
        lockSet();
        LockSwitchActivity settings = Robolectric.buildActivity(LockSwitchActivity.class).setup().get();
        settings.findViewById(R.id.RelativeLayout_Update_Locked).performClick();
        ActivityController<LockActivity> change = Robolectric.buildActivity(LockActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        draw(change.get(), 0, 1, 2, 5);
        draw(change.get(), 3, 4, 5, 8);
        draw(change.get(), 3, 4, 5, 8);
        AppWait.until("the new pattern is stored", () -> "3,4,5,8".equals(AppPreferences.getLocalCardPwd(app)));
        change.destroy();

        settings.findViewById(R.id.RelativeLayout_Locked_Settings).performClick();
        ActivityController<LockActivity> off = Robolectric.buildActivity(LockActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        draw(off.get(), 3, 4, 5, 8);
        assertTrue(off.get().isFinishing());
        assertFalse(AppPreferences.isLocalLockEnabled(app));
        assertEquals("", AppPreferences.getLocalPwd(app));
        off.destroy();
    }

    @Test
    public void comingBackFromTheBackgroundAsksForThePatternAndLetsTheRightOneIn() throws Exception {
        lockSet();
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        // a process starts with no screen started (earlier tests leave theirs started)
        Field started = BaseActivity.class.getDeclaredField("startedCount");
        started.setAccessible(true);
        started.setInt(null, 0);
        Field lockShown = LockActivity.class.getDeclaredField("instance");
        lockShown.setAccessible(true);
        lockShown.set(null, null);
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();

        main.pause().stop();
        main.restart().start().resume();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), asked.getComponent().getClassName());
        ActivityController<LockActivity> screen = Robolectric.buildActivity(LockActivity.class, asked).setup();
        Activity lock = screen.get();

        draw(lock, 0, 1, 2, 4);
        assertEquals("密码错误，还可以再输入4次", title(lock));
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        screen.destroy();
    }

    @Test
    public void fiveWrongPatternsClearTheLockAndLogTheUserOut() throws Exception {
        lockSet();
        Intent asked = new Intent(app, LockActivity.class).putExtra(LockActivity.LOCK_ACTION, 1);
        ActivityController<LockActivity> screen = Robolectric.buildActivity(LockActivity.class, asked).setup();
        Activity lock = screen.get();

        for (int i = 0; i < 5; i++) {
            draw(lock, 3, 4, 5, 8);
        }
        AppWait.until("back at the launcher", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(
                    com.torrizo.app.activities.SplashActivity.class.getName());
        });

        assertEquals("", AppPreferences.getLocalCardPwd(app));
        assertFalse(AppPreferences.isLocalLockEnabled(app));
        screen.destroy();
    }

    @Test
    public void theSettingsTakeThePushStateFromTheServerAndTurnPushOffAfterConfirming() throws Exception {
        server.answer("/service/push/set_no_push.ashx", "{\"code\":0,\"msg\":\"ok\",\"id\":0}");
        AppPreferences.setNoPushStatus(app, 1);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        AppWait.until("the push state is read", () -> AppPreferences.getNoPushStatus(app) == 0);
        assertEquals("2", server.received("/service/push/set_no_push.ashx").get(0).params.get("no_push"));

        server.answer("/service/push/set_no_push.ashx", "{\"code\":0,\"msg\":\"ok\",\"id\":1}");
        settings.findViewById(R.id.RelativeLayout_Setting_Receive_Youhui).performClick();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.click(confirm, app.getString(R.string.ok));
        AppWait.until("push is off", () -> AppPreferences.getNoPushStatus(app) == 1);

        assertEquals("1", server.received("/service/push/set_no_push.ashx").get(1).params.get("no_push"));
    }

    @Test
    public void theSettingsRecommendTheAppBySms() {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.RelativeLayout_Setting_Share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareToFriendsActivity.class.getName(), share.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(ShareToFriendsActivity.class, share).setup().get();
        page.findViewById(R.id.ImageView_share_to_sms).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        assertEquals(app.getString(R.string.share_to_friend_by_SMS), sms.getStringExtra("sms_body"));
    }

    /** In place of the QQ SDK's stand-in, which shares nothing: keeps what is handed to it for QQ Zone. */
    @Implements(com.tencent.tauth.c_2.class)
    public static class ShadowQq {
        static Bundle shared;

        @Implementation
        protected void b(Activity activity, Bundle params, com.tencent.tauth.b_2 listener) {
            shared = params;
        }
    }

    @Test
    @Config(shadows = ShadowQq.class, instrumentedPackages = "com.tencent.tauth")
    public void theRecommendPageSharesTheAppToQqZone() {
        Activity page = Robolectric.buildActivity(ShareToFriendsActivity.class).setup().get();
        page.findViewById(R.id.ImageView_share_to_qzone).performClick();

        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.share_to_friend_by_QQweixin)), Arrays.asList(
                ShadowQq.shared.getString("title"), ShadowQq.shared.getString("summary"), ShadowQq.shared.getString("targetUrl")));
    }

    @Test
    public void theSettingsSwitchSmsScanningAndTurnMailAutoScanOffOnTheServer() throws Exception {
        server.answer("/service/push/set_no_push.ashx", "{\"code\":0,\"msg\":\"ok\",\"id\":0}");
        server.answer("/service/user/set_userinfo.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        AppPreferences.setAutoScanSms(app, false);
        AppPreferences.setEmailAutoLogin(app, 1);
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();

        settings.findViewById(R.id.RelativeLayout_Setting_Scan_Sms).performClick();
        assertTrue(AppPreferences.isAutoScanSms(app));
        assertEquals(ZhangdanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        settings.findViewById(R.id.RelativeLayout_Setting_Scan_Sms).performClick();
        assertTrue(AppPreferences.isAutoScanSms(app));
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.confirm));
        assertFalse(AppPreferences.isAutoScanSms(app));
        assertEquals(ZhangdanService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        settings.findViewById(R.id.RelativeLayout_Setting_Email_Auto_Login).performClick();
        AppWait.until("mail auto-scan is off", () -> AppPreferences.getEmailAutoLogin(app) == 0);
        LocalServer.Request sent = server.received("/service/user/set_userinfo.ashx").get(0);
        assertEquals("0", sent.params.get("is_auto_receive_mail"));
        assertEquals("1001", sent.params.get("user_id"));
    }

    @Test
    public void withTheSoundsOnAReminderRingsTheAppsChime() {
        Intent alarm = new Intent().putExtra("msg", "房贷明天还款").putExtra("title", "还款提醒");
        new UserReminderNotifyReceiver().onReceive(app, alarm);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(notifications).getAllNotifications().get(0).sound);

        SoundManageActivity sounds = Robolectric.buildActivity(SoundManageActivity.class).setup().get();
        sounds.findViewById(R.id.ImageView_Switch_All).performClick();
        new UserReminderNotifyReceiver().onReceive(app, alarm.putExtra("msg", "车贷明天还款"));
        Uri chime = shadowOf(notifications).getNotification("车贷明天还款".hashCode()).sound;
        assertEquals(app.getPackageName(), chime.getAuthority());
        assertEquals("raw", app.getResources().getResourceTypeName(Integer.parseInt(chime.getLastPathSegment())));
    }
}
