package com.torrizo.app.repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torrizo.app.repay.controller.PollingRepayStatusService;
import com.torrizo.app.repay.model.RepaySelectionCache;
import com.torrizo.app.service.DownloadDataService;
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
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/** Job 5.7: polling the repay status until nothing is pending. */
@RunWith(RobolectricTestRunner.class)
public class RepayPollingTest {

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

    static String page(int state) {
        return "{\"time\":\"2099-05-20 10:0" + state + ":00\",\"total\":1,\"results\":[{\"auto_id\":41,\"user_id\":1001,"
                + "\"ub_id\":501,\"bill_id\":7001,\"return_amount\":500,\"return_date\":\"2099-05-20 10:00:00\","
                + "\"return_state\":" + state + ",\"return_type\":7}]}";
    }

    @Test
    public void pollingGoesOnWhileARepaymentIsPendingAndReloadsOnceItIsDone() throws Exception {
        server.answer("/repayrecordgateway/api/v1/repayrecords", page(0));
        PollingRepayStatusService.startPolling();
        Intent start = shadowOf(app).getNextStartedService();
        final ServiceController<PollingRepayStatusService> service =
                Robolectric.buildService(PollingRepayStatusService.class, start).create().startCommand(0, 1);
        AppWait.until("the pending card", () -> RepaySelectionCache.getInstance().containsId(501));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        server.answer("/repayrecordgateway/api/v1/repayrecords", page(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppWait.until("the service to stop", () -> shadowOf(service.get()).isStoppedBySelf());

        assertEquals(2, server.received("/repayrecordgateway/api/v1/repayrecords").size());
        assertEquals(DownloadDataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.destroy();
    }
}
