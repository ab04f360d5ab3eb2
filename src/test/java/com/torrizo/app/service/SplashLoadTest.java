package com.torrizo.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.torrizo.app.data.db.dao.SplashImageDao;
import com.torrizo.app.data.model.http.SplashImageInfo;
import com.torrizo.app.data.splash.SplashAdState;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 1.2 (splash loading): the splash ads the server names are fetched for the next start, which then shows one. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<SplashAdState> states = new CopyOnWriteArrayList<SplashAdState>();
    private LocalServer server;

    /** What SplashActivity hears. */
    public void onEvent(SplashAdState state) {
        states.add(state);
    }

    @Before
    public void setUp() throws Exception {
        TestUser.login(app);
        server = LocalServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        EventBus.getDefault().unregister(this);
        server.close();
        TestUser.logout();
    }

    private void start() throws Exception {
        int before = states.size();
        // As SplashActivity starts it.
        Robolectric.buildService(LoadSplashService.class, new Intent(app, LoadSplashService.class)
                .putExtra("screenWidth", 1080).putExtra("screenHeight", 1920)).create().startCommand(0, 1);
        AppWait.until("the splash state", () -> states.size() > before);
    }

    @Test
    public void theFirstStartHasNoAdAndFetchesItTheNextShowsIt() throws Exception {
        server.answer("/splash-5.jpg", "JPEG bytes");
        server.answer("/service/sys/splash_images.ashx", "{\"code\":0,\"list\":[{\"autoId\":5,\"id\":\"5\",\"picture\":\""
                + server.url() + "/splash-5.jpg\",\"level\":\"1\",\"start\":\"2000-01-01\",\"expired\":\"2099-12-31\","
                + "\"startHour\":\"00\",\"endHour\":\"24\",\"showTime\":\"3\"}]}");

        start();
        assertEquals(1, states.get(0).getTimeout());
        assertNull(states.get(0).getImageInfo());
        AppWait.until("the image kept", () -> {
            List<SplashImageInfo> kept = SplashImageDao.getValidSplashImages(app);
            return kept != null && !TextUtils.isEmpty(kept.get(0).getPicLocalPath());
        });
        assertEquals("1080*1920", server.received("/service/sys/splash_images.ashx").get(0).params.get("display"));

        start();
        SplashAdState next = states.get(1);
        assertEquals(0, next.getTimeout());
        assertEquals(10, new File(next.getImageInfo().getPicLocalPath()).length());
        assertTrue(next.getImageInfo().getPicture().endsWith("/splash-5.jpg"));
    }
}
