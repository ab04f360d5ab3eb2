package com.torrizo.app.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.global.AppGlobal;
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

/** Area 2, account and login: each screen started as its callers start it, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String USER = "{\"UserId\":\"1001\",\"Token\":\"token-1001\",\"UserName\":\"tester\","
            + "\"Mobile\":\"13800138000\",\"From\":\"mobile\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
    }

    @After
    public void stopServer() {
        server.close();
        // the app's global state outlives the test: leave it unloaded, as a new start finds it
        AppGlobal.getInstance().clear();
    }

    /** The phone page of the login screen: types the number and password and presses the login button. */
    private LoginActivity logInByPhone(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ViewPager pages = (ViewPager) login.findViewById(R.id.ViewPager);
        View phonePage = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            EditText name = (EditText) pages.getChildAt(i).findViewById(R.id.EditText_UserName);
            if (app.getString(R.string.mobile_num).equals(String.valueOf(name.getHint()))) {
                phonePage = pages.getChildAt(i);
            }
        }
        ((EditText) phonePage.findViewById(R.id.EditText_UserName)).setText(mobile);
        ((EditText) phonePage.findViewById(R.id.EditText_Passwd)).setText(password);
        phonePage.findViewById(R.id.Button_Login).performClick();
        return login;
    }

    @Test
    public void loggingInByPhoneStoresTheUserAndGoesToTheLoadingScreen() throws Exception {
        server.answer("/service/user/login.ashx",
                "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-01-01\",\"sui\":" + org.json.JSONObject.quote(USER) + "}");

        final LoginActivity login = logInByPhone("13800138000", "secret");
        AppWait.until("the login screen closes", () -> login.isFinishing());

        assertEquals("1", server.received("/service/user/login.ashx").get(0).params.get("entype"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", AccountApi.parseUser(SettingDb.getCurrentUserInfo(app)).getUserId());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStays() throws Exception {
        server.answer("/service/user/login.ashx", "{\"code\":2,\"msg\":\"密码错误\",\"time\":\"2024-01-01\"}");

        final LoginActivity login = logInByPhone("13800138000", "wrong");
        AppWait.until("a message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertNull(AccountApi.parseUser(SettingDb.getCurrentUserInfo(app)));
    }

    @Test
    public void afterTheLoginTheLoadingScreenDownloadsTheDataAndOpensTheMainScreen() throws Exception {
        TestUser.login(app);
        app.startActivity(new Intent(app, LoadingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        AppStart.settle(LoadingActivity.class);

        // The main screen opened from the login (and, the user having no bill yet, its add prompt above it).
        assertTrue(MainFragmentActivity.getInstance().getIntent().getBooleanExtra("from_login", false));
        assertFalse(server.received("/service/bill/get_list.ashx").isEmpty());
    }
}
