package com.torrizo.app.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.f;
import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.SplashActivity;
import com.torrizo.app.activities.usercenter.ChangeUserNameActivity;
import com.torrizo.app.activities.usercenter.UserCenterActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLevelInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.wxapi.WXEntryActivity;
import com.torrizo.app.wxapi.WXLoadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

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
    public void stopServer() throws Exception {
        AppWait.tasksEnd();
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

    @Test
    public void registeringChecksTheSmsCodeThenRegistersAndLogsTheNewUserIn() throws Exception {
        server.answer("/usercenter-gateway/api/v1/verifySms", "{\"code\":0,\"msg\":\"ok\"}");
        server.answer("/service/user/register.ashx", "{\"code\":0,\"msg\":\"ok\",\"password\":\"login-token\"}");
        server.answer("/service/user/login.ashx",
                "{\"code\":0,\"msg\":\"ok\",\"time\":\"2024-01-01\",\"sui\":" + org.json.JSONObject.quote(USER) + "}");

        // Step 0: the number and the SMS code; the server checks the code, then step 1 opens.
        final RegisterActivity phoneStep = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) phoneStep.findViewById(R.id.EditText_Mobile)).setText("13800138000");
        ((EditText) phoneStep.findViewById(R.id.EditText_Verify)).setText("123456");
        phoneStep.findViewById(R.id.TextView_Regist_Button).performClick();
        AppWait.until("step 1 is started", () -> shadowOf(phoneStep).peekNextStartedActivityForResult() != null);
        assertEquals("13800138000", server.received("/usercenter-gateway/api/v1/verifySms").get(0).params.get("mobile"));

        // Step 1: the password; the account is made and the new user logged in with the token it returns.
        Intent next = shadowOf(phoneStep).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        final RegisterActivity passwordStep = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) passwordStep.findViewById(R.id.EditText_Password)).setText("secret1");
        passwordStep.findViewById(R.id.TextView_Regist_Button).performClick();
        AppWait.until("the loading screen is started", () -> shadowOf(passwordStep).peekNextStartedActivity() != null);

        assertEquals(LoadingActivity.class.getName(),
                shadowOf(passwordStep).getNextStartedActivity().getComponent().getClassName());
        LocalServer.Request register = server.received("/service/user/register.ashx").get(0);
        assertEquals("123456", register.params.get("valid"));
        assertEquals("login-token", server.received("/service/user/login.ashx").get(0).params.get("password"));
        assertEquals("1001", AccountApi.parseUser(SettingDb.getCurrentUserInfo(app)).getUserId());
    }

    @Test
    public void findingAccountsByBillMailListsThemAndSendsTheResetMailForTheOneFound() throws Exception {
        server.answer("/usercenter-gateway/api/v1/getMailList", "{\"code\":0,\"msg\":\"ok\",\"list\":[{\"UserID\":\"1001\","
                + "\"UserName\":\"tester\",\"Email\":\"bill@mail.example\",\"Time\":\"2024-01-01\"}]}");
        server.answer("/service/sys/send_pass.ashx", "{\"code\":0,\"msg\":\"ok\"}");

        // As the login page's "find by e-mail" menu item starts it.
        Intent byMail = new Intent(app, FindPasswrodActivity.class).putExtra("from_type", 2).putExtra("from_title", "邮箱找回");
        final FindPasswrodActivity find = Robolectric.buildActivity(FindPasswrodActivity.class, byMail).setup().get();
        ((EditText) find.findViewById(R.id.EditText_Email)).setText("bill@mail.example");
        find.findViewById(R.id.TextView_Ok_Button).performClick();
        AppWait.until("the account list is started", () -> shadowOf(find).peekNextStartedActivityForResult() != null);

        FindEmailListActivity list = Robolectric.buildActivity(FindEmailListActivity.class,
                shadowOf(find).getNextStartedActivityForResult().intent).setup().get();
        AppWait.until("the reset mail is asked for", () -> !server.received("/service/sys/send_pass.ashx").isEmpty());

        ListView accounts = (ListView) list.findViewById(R.id.ListView_List);
        View row = accounts.getAdapter().getView(0, null, accounts);
        assertEquals("tester(51ID:1001)", ((TextView) row.findViewById(R.id.TextView_Name)).getText().toString());
        assertEquals("tester", server.received("/service/sys/send_pass.ashx").get(0).params.get("user_name"));
    }

    @Test
    public void theAccountCentreShowsTheBoundAccountsAndUnbindsQq() throws Exception {
        server.answer("/service/user/get_bind_list.ashx", "{\"code\":0,\"msg\":\"ok\",\"list\":["
                + "{\"name\":\"mobile\",\"nick_name\":\"13800138000\",\"is_bind\":1},"
                + "{\"name\":\"qq\",\"nick_name\":\"小明\",\"is_bind\":1},"
                + "{\"name\":\"weixin\",\"nick_name\":\"\",\"is_bind\":0}]}");
        server.answer("/creditcenter/controller/userVerifyService/unBindQQUser.do", "{\"code\":0,\"msg\":\"ok\"}");
        TestUser.login(app);

        final UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        final TextView qq = (TextView) centre.findViewById(R.id.TextView_QQ_Text);
        AppWait.until("the bindings are shown", () -> "小明".equals(qq.getText().toString()));
        assertEquals("138****8000", ((TextView) centre.findViewById(R.id.TextView_Mobile_Text)).getText().toString());
        assertEquals("未绑定", ((TextView) centre.findViewById(R.id.TextView_WX_Text)).getText().toString());

        // The bound QQ row: its menu's "unbind", then the confirmation.
        centre.findViewById(R.id.RelativeLayout_QQ).performClick();
        Views.click(latestDialog(), "解绑QQ账号");
        Views.click(latestDialog(), app.getString(R.string.account_unbind_away));
        AppWait.until("the server unbinds QQ",
                () -> !server.received("/creditcenter/controller/userVerifyService/unBindQQUser.do").isEmpty());

        assertEquals(TestUser.ID, server.received("/creditcenter/controller/userVerifyService/unBindQQUser.do").get(0)
                .params.get("user_id"));
    }

    @Test
    public void weChatsAnswerToTheLoginPageLogsInWithItsCode() throws Exception {
        server.answer("/service/user/weixinlogin.ashx", "{\"code\":2,\"msg\":\"授权已过期\",\"time\":\"2024-01-01\"}");
        Robolectric.buildActivity(LoginActivity.class).setup();

        weChatAnswers("51zhandan_wx_login", "wx-code-1");
        AppWait.until("the login", () -> !server.received("/service/user/weixinlogin.ashx").isEmpty());
        assertEquals("wx-code-1", server.received("/service/user/weixinlogin.ashx").get(0).params.get("weixin_code"));
    }

    @Test
    public void weChatsAnswerToTheAccountCentreBindsTheWeChatAccountOfItsCode() throws Exception {
        server.answer("/bindWeiXinByCode.do", "{\"code\":0,\"msg\":\"ok\"}");
        TestUser.login(app);
        Robolectric.buildActivity(UserCenterActivity.class).setup();

        weChatAnswers("51zhandan_wx_bundle", "wx-code-2");
        AppWait.until("the bind", () -> !server.received("/bindWeiXinByCode.do").isEmpty());
        assertEquals("wx-code-2", server.received("/bindWeiXinByCode.do").get(0).params.get("code"));
    }

    @Test
    public void bindingAMobileSendsTheCodeAndKeepsTheNumberAndTheNewToken() throws Exception {
        server.answer("/service/user/bind_mobile.ashx", "{\"code\":0,\"msg\":\"ok\",\"token\":\"token-2\"}");
        TestUser.login(app);

        // As the account centre's mobile row starts it for a user without a password.
        Intent bind = new Intent(app, BindMobileActivity.class).putExtra("need_pass_word", true);
        final BindMobileActivity screen = Robolectric.buildActivity(BindMobileActivity.class, bind).setup().get();
        ((EditText) screen.findViewById(R.id.EditText_Mobile)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.EditText_Verify)).setText("654321");
        ((EditText) screen.findViewById(R.id.EditText_Password)).setText("secret1");
        screen.findViewById(R.id.TextView_Submit_Button).performClick();
        AppWait.until("the bind is confirmed", () -> AppStart.texts(latestDialog(), new ArrayList<String>())
                .contains("手机号绑定成功，今后您也可以使用“手机号+密码”的方式登录。"));
        Views.click(latestDialog(), app.getString(R.string.ok));

        assertEquals("654321", server.received("/service/user/bind_mobile.ashx").get(0).params.get("valid"));
        assertEquals("13800138000", shadowOf(screen).getResultIntent().getStringExtra("mobile"));
        UserInfo stored = AccountApi.parseUser(SettingDb.getCurrentUserInfo(app));
        assertEquals("13800138000", stored.getMobile());
        assertEquals("token-2", stored.getToken());
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndInTheStoredUser() throws Exception {
        server.answer("/service/user/set_userinfo.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        TestUser.login(app);

        final ChangeUserNameActivity screen = Robolectric.buildActivity(ChangeUserNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.EditTextWithClear_Edit)).setText("小红");
        screen.findViewById(R.id.TextView_Right_Text).performClick();
        AppWait.until("the screen closes", () -> screen.isFinishing());

        assertEquals("小红", server.received("/service/user/set_userinfo.ashx").get(0).params.get("display_name"));
        assertEquals("小红", AccountApi.parseUser(SettingDb.getCurrentUserInfo(app)).getDisplayName());
    }

    @Test
    public void theAccountCentreNamesAMobileUserAsSuchAndOffersThePasswordChange() throws Exception {
        SettingDb.saveCurrentUserInfo(app, USER);

        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

        assertEquals("138****8000 (" + app.getString(R.string.account_mobile) + ")",
                ((TextView) centre.findViewById(R.id.TextView_Account_Text)).getText().toString());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.RelativeLayout_Modify_Pwd).getVisibility());
    }

    @Test
    public void theHonourLevelTellsWhatIsLeftFromTheCurrentLimitToTheNextLevel() throws Exception {
        SettingDb.saveCurrentUserInfo(app, USER);
        UserLevelInfo level = new UserLevelInfo();
        level.setLimitLevel(3);
        level.setLimit(6500);
        level.setPreAmount(5000);
        level.setNextAmount(8000);
        AppPreferences.setUserLevelRank(app, level);

        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.RelativeLayout_Honor_Level).performClick();

        assertEquals("￥1500", ((TextView) latestDialog().findViewById(R.id.TextView_Next_Level_Limit)).getText().toString());
    }

    @Test
    public void changingThePasswordChecksTheRepeatThenStoresTheNewToken() throws Exception {
        server.answer("/service/sys/modifypwd.ashx", "{\"code\":0,\"msg\":\"ok\",\"token\":\"token-3\"}");
        TestUser.login(app);

        final ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.EditText_Curr_Pwd)).setText("secret1");
        ((EditText) screen.findViewById(R.id.EditText_New_Pwd)).setText("secret2");
        ((EditText) screen.findViewById(R.id.EditText_Repeat_New_Pwd)).setText("secret3");
        screen.findViewById(R.id.Button_Modify_Pwd_Submit).performClick();
        assertEquals(app.getString(R.string.twice_pwd_wrong), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.EditText_Repeat_New_Pwd)).setText("secret2");
        screen.findViewById(R.id.Button_Modify_Pwd_Submit).performClick();
        AppWait.until("the screen closes", () -> screen.isFinishing());

        assertFalse(server.received("/service/sys/modifypwd.ashx").get(0).params.get("newpwd").contains("secret2"));
        assertEquals("token-3", AccountApi.parseUser(SettingDb.getCurrentUserInfo(app)).getToken());
    }

    @Test
    public void loggingOutFromTheAccountCentreClearsTheUserAndReturnsToTheLauncher() throws Exception {
        TestUser.login(app);
        final UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();

        centre.findViewById(R.id.TextView_Exit).performClick();
        Views.click(latestDialog(), app.getString(R.string.login_out));
        AppWait.until("the account centre closes", () -> centre.isFinishing());

        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(AccountApi.parseUser(SettingDb.getCurrentUserInfo(app)));
        assertNull(((ZhangdanApplication) app).getCurrentUser());
    }

    /** WeChat's answer to the auth request that ShareHelper.loginWeixin sent with this state, as WXEntryActivity hands it on. */
    private void weChatAnswers(String state, String code) {
        ShareHelper.weixinRequestId = "1700000000000";
        f.b_2 answer = new f.b_2();
        answer.a = 0;
        answer.c = "1700000000000";
        answer.e = code;
        answer.g = state;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().a(answer);
        ShareHelper.weixinRequestId = "";
        Robolectric.buildActivity(WXLoadingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
