package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.torrizo.app.UrlReceiverActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Job 1.10: a link to the app (en51ccm://start) opens the page its action code names. */
@RunWith(RobolectricTestRunner.class)
public class IncomingLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent link = new Intent(Intent.ACTION_VIEW,
            Uri.parse("en51ccm://start?actioncode=2&actionvalue=https://h5.test/page"));

    @Before
    public void login() throws Exception {
        TestUser.login(app);
        // a process starts with no main screen (earlier tests may leave theirs)
        Field main = MainFragmentActivity.class.getDeclaredField("instance");
        main.setAccessible(true);
        main.set(null, null);
    }

    @After
    public void logout() throws Exception {
        AppWait.tasksEnd();
        AppGlobal.getInstance().clear();
    }

    /** The system hands the link to the screen the manifest names for it; it forwards the link and closes. */
    private Intent forwarded() {
        assertEquals(UrlReceiverActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity receiver = Robolectric.buildActivity(UrlReceiverActivity.class, link).setup().get();
        assertTrue(receiver.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withTheAppRunningTheMainScreenOpensTheLinksPage() throws Exception {
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();

        Intent toMain = forwarded();
        assertEquals(MainFragmentActivity.class.getName(), toMain.getComponent().getClassName());
        main.newIntent(toMain);
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebAdvertiseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.test/page", page.getStringExtra("link_url"));
        main.pause().stop().destroy();
    }

    @Test
    public void withTheAppClosedTheLinkStartsItAtTheLauncher() {
        Intent start = forwarded();
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        assertEquals("2", start.getData().getQueryParameter("actioncode"));
        assertEquals("https://h5.test/page", start.getData().getQueryParameter("actionvalue"));
    }
}
