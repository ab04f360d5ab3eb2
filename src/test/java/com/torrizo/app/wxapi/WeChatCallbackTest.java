package com.torrizo.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.openapi.b_2;
import com.tencent.mm.sdk.openapi.f;
import com.torrizo.app.R;
import com.torrizo.app.service.AdvertiseResultService;
import com.torrizo.app.share.ShareHelper;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 10.4: WeChat hands its answers to WXEntryActivity (the SDK calls its a(b_2)); a login answer goes on to
 * the login page through WXLoadingActivity, a share answer is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestUser.login(app);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        ShareHelper.weixinRequestId = "";
        TestUser.logout();
    }

    private WXEntryActivity answer(b_2 response) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class))
                .setup().get();
        entry.a(response);
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void aLoginAnswerReachesTheLoginPageWithItsCode() {
        // As ShareHelper.loginWeixin leaves it when it sends the request.
        ShareHelper.weixinRequestId = "1700000000000";
        f.b_2 login = new f.b_2();
        login.a = 0;
        login.c = "1700000000000";
        login.e = "wx-code-1";
        login.g = "51zhandan_wx_login";

        WXEntryActivity entry = answer(login);
        Intent loading = shadowOf(app).getNextStartedActivity();
        assertEquals(WXLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        // The login page's receiver: WXLoadingActivity sends the code inside the app only.
        final List<Intent> sent = new ArrayList<Intent>();
        BroadcastReceiver loginPage = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(loginPage, new IntentFilter("com.torrizo.app.activities.account_weixin_login"));
        WXLoadingActivity forward = Robolectric.buildActivity(WXLoadingActivity.class, loading).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(loginPage);
        Intent broadcast = sent.get(0);
        assertEquals("com.torrizo.app.activities.account_weixin_login", broadcast.getAction());
        assertEquals("wx-code-1", broadcast.getStringExtra("wechat_code"));
        assertTrue(forward.isFinishing());
    }

    @Test
    public void aShareAnswerIsShownAndReported() throws Exception {
        b_2 share = new b_2() { };
        share.a = 0;
        share.c = "1700000000001";

        WXEntryActivity entry = answer(share);
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        Intent report = shadowOf(app).getNextStartedService();
        assertEquals(AdvertiseResultService.class.getName(), report.getComponent().getClassName());
        assertEquals("weixin", report.getStringExtra("channel"));
        assertTrue(entry.isFinishing());
        // The report is the share log the server keeps for the user.
        LocalServer server = LocalServer.start();
        try {
            server.answer("/service/sharelog/add_sharelog.ashx", "{\"code\":\"0\"}");
            Robolectric.buildService(AdvertiseResultService.class, report).create().startCommand(0, 1);
            AppWait.until("the share log", () -> !server.received("/add_sharelog.ashx").isEmpty());
            LocalServer.Request log = server.received("/add_sharelog.ashx").get(0);
            assertEquals(TestUser.ID, log.params.get("user_id"));
            assertTrue(log.body, log.body.contains("channel=weixin"));
        } finally {
            server.close();
        }

        share.a = -2;
        assertTrue(answer(share).isFinishing());
        assertEquals(app.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
    }
}
