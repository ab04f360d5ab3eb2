package com.torrizo.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.activities.usercenter.CheckUpdataActivity;
import com.torrizo.app.service.DownloadApkService;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Job 9.4: the update check finds a newer version, the user takes it, the APK is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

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

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        char[] apk = new char[120 * 1024];
        Arrays.fill(apk, 'x');
        server.answer("/app-9.9.9.apk", new String(apk));
        server.answer("/service/sys/check_version.ashx", "{\"code\":0,\"upgrade\":1,\"version\":\"9.9.9\",\"url\":\""
                + server.url() + "/app-9.9.9.apk\",\"size\":122880,\"log\":\"新的账单页\",\"date\":\"2024-05-01\"}");
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        // The settings' "check for updates".
        UpdateChecker.checkUpdate(settings, 1);
        AppWait.until("the update offer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckUpdataActivity.class.getName(), offer.getComponent().getClassName());

        CheckUpdataActivity dialog = Robolectric.buildActivity(CheckUpdataActivity.class, offer).setup().get();
        assertTrue(AppStart.texts(dialog.getWindow().getDecorView(), new ArrayList<String>()).toString().contains("9.9.9"));
        dialog.findViewById(R.id.TextView_Ok).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), download.getComponent().getClassName());

        Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
        AppWait.until("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(120 * 1024, new File(install.getData().getPath()).length());
    }

    @Test
    public void aVersionTheUserDeclinedIsOfferedOnlyWhenHeAsks() throws Exception {
        server.answer("/service/sys/check_version.ashx", "{\"code\":0,\"upgrade\":1,\"version\":\"9.9.9\",\"url\":\""
                + server.url() + "/app-9.9.9.apk\",\"size\":122880,\"log\":\"新的账单页\",\"date\":\"2024-05-01\"}");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The main screen's check at start.
        UpdateChecker.checkUpdate(main, 0);
        AppWait.until("the update offer", () -> shadowOf(app).peekNextStartedActivity() != null);
        CheckUpdataActivity offer = Robolectric.buildActivity(CheckUpdataActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        offer.findViewById(R.id.TextView_Dont_Alert).performClick();
        assertTrue(offer.isFinishing());

        UpdateChecker.checkUpdate(main, 0);
        AppWait.tasksEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The settings' "check for updates" offers it all the same.
        UpdateChecker.checkUpdate(main, 1);
        AppWait.until("the asked-for offer", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CheckUpdataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
