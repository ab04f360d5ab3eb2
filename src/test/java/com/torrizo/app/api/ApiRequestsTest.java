package com.torrizo.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.AsyncTask;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.account.LoadingActivity;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.http.UserLoginInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API classes against the app's server (a local one): what they send, what they make of the answer. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private static final String ACTIVE = "/deviceService/deviceActive_v2.do";
    private static final String LOGIN = "/service/user/login.ashx";
    private static final String CHECK_TOKEN = "/service/user/check_logintoken.ashx";

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void tearDown() {
        server.close();
        ZhangdanApplication.getInstance().clearCurrentUser();
    }

    private static void login() {
        SettingDb.saveCurrentUserInfo(RuntimeEnvironment.getApplication(),
                "{\"UserId\":\"1001\",\"Token\":\"token-1001\",\"UserName\":\"tester\"}");
        ZhangdanApplication.getInstance().loadCurrentUser(false);
    }

    @Test
    public void theLoadingScreenAfterALoginReportsTheDeviceActiveForTheUser() throws Exception {
        server.answer(ACTIVE, "{\"code\":0,\"msg\":\"ok\"}");
        login();

        Robolectric.buildActivity(LoadingActivity.class).setup();

        // (and the report's task done: a task that outlives its test runs against the next test's application)
        AppWait.until("the user's device activation request", () -> sentFor("1001") > 0
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
    }

    @Test
    public void aDeviceIsActivatedOncePerUserAndRetriedAfterARefusal() {
        server.answer(ACTIVE, "{\"code\":1,\"msg\":\"busy\"}");
        DeviceApi.reportDeviceActive(app, "2002");
        server.answer(ACTIVE, "{\"code\":0,\"msg\":\"ok\"}");
        DeviceApi.reportDeviceActive(app, "2002");
        DeviceApi.reportDeviceActive(app, "2002");
        assertEquals(2, sentFor("2002"));
    }

    /** The activation requests for the user (the app's own start may report the device without one meanwhile). */
    private int sentFor(String userId) {
        int sent = 0;
        for (LocalServer.Request request : server.received(ACTIVE)) {
            sent += userId.equals(request.params.get("userid")) ? 1 : 0;
        }
        return sent;
    }

    @Test
    public void thePasswordLoginSendsTheAccountAndReadsTheAnswer() throws Exception {
        server.answer(LOGIN, "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-05-02 12:00:00\","
                + "\"sui\":\"{\\\"UserId\\\":\\\"1001\\\",\\\"Token\\\":\\\"token-1001\\\"}\"}");

        UserLoginInfo answer = AccountApi.loginWithPassword(app, "13800000000", "secret", 1);

        assertEquals(0, answer.getCode());
        assertEquals("ok", answer.getMsg());
        // the logged-in user, as the login screens store and parse it
        assertEquals("token-1001", AccountApi.parseUser(answer.getUserInfo()).getToken());
        LocalServer.Request request = server.received(LOGIN).get(0);
        assertEquals("secret", request.params.get("password"));
        assertFalse("13800000000".equals(request.params.get("username")));
        assertNotNull(request.params.get("version"));
        assertEquals("1", request.params.get("big_app_id"));

        server.answer(LOGIN, "<html>busy</html>");
        assertNull(AccountApi.loginWithPassword(app, "13800000000", "secret", 1));
        server.close();
        assertNull(AccountApi.loginWithPassword(app, "13800000000", "secret", 1));
    }

    @Test
    public void aLoggedInUsersRequestsCarryItsTokenAndNoneAfterLogout() {
        server.answer(CHECK_TOKEN, "{\"code\":0,\"msg\":\"ok\"}");
        login();
        BaseResponse answer = AccountApi.checkLoginToken("1001", "token-1001");
        assertEquals(0, answer.getCode());
        assertEquals("encrypt token-1001", server.received(CHECK_TOKEN).get(0).headers.getFirst("Authorization"));
        assertEquals("1001", server.received(CHECK_TOKEN).get(0).headers.getFirst("userId"));

        ZhangdanApplication.getInstance().clearCurrentUser();
        AccountApi.checkLoginToken("1001", "token-1001");
        assertNull(server.received(CHECK_TOKEN).get(1).headers.getFirst("Authorization"));
    }
}
