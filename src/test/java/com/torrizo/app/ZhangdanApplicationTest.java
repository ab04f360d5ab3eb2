package com.torrizo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alnevio.android.netkit.NetKit;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.setting.HiddenCardManagerActivity;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.common.model.DeviceInfoProvider;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestApplication;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.PrefsUtil;
import com.u51.loggerkit.core.Config;
import com.u51.loggerkit.core.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Process setup: what ZhangdanApplication.onCreate leaves in place for the rest of the app. */
@RunWith(RobolectricTestRunner.class)
public class ZhangdanApplicationTest {

    private final ZhangdanApplication app = (ZhangdanApplication) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ZhangdanApplication.lockEnabled = false;
        MainFragmentActivity.foregroundFlag = 0;
    }

    @Test
    public void onCreateSetsUpCrashHandlerNetKitLogKitImageLoaderAndSessionToken() {
        assertTrue(TestApplication.appHandler instanceof CrashHandler);
        assertTrue(NetKit.getClientInfo() instanceof DeviceInfoProvider);
        assertTrue(Logger.getInstance() != null);
        assertTrue(ImageLoader.getInstance().isInited());
        String token = PrefsUtil.getRandomUuid(app);
        assertFalse(token == null || token.isEmpty());
        // the session token the requests carry (ApiRequest's "squence")
        assertEquals(token, DataManager.getInstance().getRandomUuid());
    }

    @Test
    public void theSessionTokenIsKeptWhileActiveAndRenewedAfterHalfAnHourAway() {
        PrefsUtil.setRandomUuid(app, "session-1");
        PrefsUtil.setActiveTime(app, System.currentTimeMillis() - 60 * 1000L);
        app.onCreate();
        assertEquals("session-1", PrefsUtil.getRandomUuid(app));

        PrefsUtil.setActiveTime(app, System.currentTimeMillis() - 31 * 60 * 1000L);
        app.onCreate();
        String renewed = PrefsUtil.getRandomUuid(app);
        assertNotEquals("session-1", renewed);
        assertEquals(renewed, DataManager.getInstance().getRandomUuid());
        assertTrue(System.currentTimeMillis() - PrefsUtil.getActiveTime(app) < 60 * 1000L);
    }

    @Test
    public void screenOnBringsUpTheLockScreenOnlyWhenAGesturePasswordIsSet() {
        ZhangdanApplication.lockEnabled = true;
        MainFragmentActivity.foregroundFlag = 1;

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        AppPreferences.setLocalPwd(app, "1478");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(1, lock.getIntExtra(LockActivity.LOCK_ACTION, -1));
    }

    @Test
    public void theLogsAreUploadedOnceEveryScreenHasStopped() throws Exception {
        LocalServer server = LocalServer.start();
        String logUrl = Config.binaryLogUrl;
        try {
            Config.binaryLogUrl = server.url() + "/applog/log/action/binaryup.ashx";
            server.answer("/binaryup.ashx", "{\"code\":0,\"msg\":\"ok\"}");
            // a screen that logs its page when shown
            TestUser.login(app);
            Robolectric.buildActivity(HiddenCardManagerActivity.class).setup().pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AppWait.until("the log upload", () -> !server.received("/binaryup.ashx").isEmpty());
        } finally {
            Config.binaryLogUrl = logUrl;
            server.close();
            TestUser.logout();
        }
    }

    @Test
    public void aStoredAvatarWithoutAStoredUserLoadsNoUser() {
        AppPreferences.setAvatarUri(app, "/sdcard/avatar.jpg");
        assertNull(app.loadCurrentUser(false));
    }

    @Test
    public void theSignatureCheckLogsAMismatch() {
        boolean mismatch = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SignatureVerifier")) {
            mismatch |= item.msg.contains("does not match");
        }
        assertTrue(mismatch);
    }
}
