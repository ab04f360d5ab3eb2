package com.torrizo.app.activities.mailimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.mailimport.weblogin.MailImportWebLoginActivity;
import com.torrizo.app.activities.mailimport.weblogin.util.MailHostUtil;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.SyncTaskDb;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.data.model.http.MailBillInfo;
import com.torrizo.app.data.model.http.MailAccount;
import com.torrizo.app.mail.task.MailImportManager;
import com.torrizo.app.service.SnatchMailStatusService;
import com.torrizo.app.service.SyncService;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.util.TripleDesCipher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Bill import by e-mail (jobs 4.1-4.6): the mailbox list, the chooser, both logins, progress and result, forwarding. */
@RunWith(RobolectricTestRunner.class)
public class MailImportTest {

    private Application app;
    private LocalServer server;
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        server = LocalServer.start().answer("/setMailAccount.do", "{\"code\":0,\"msg\":\"ok\",\"auto_id\":7}");
    }

    @After
    public void stop() throws Exception {
        // the logins end, then the status polling they started stops
        AppWait.until("the mail logins end", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> "LoginThread".equals(thread.getClass().getSimpleName())));
        MailImportManager.getInstance(app).cancelAll();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    /** Starts the screen; the test's end closes it (its receivers would hear later tests' broadcasts). */
    private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> started = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
        screens.add(started);
        return started;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** The list's rows, laid out as on a screen. */
    private static ListView rows(Activity screen, int listId) {
        ListView rows = (ListView) screen.findViewById(listId);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    /** Calls the app's script interface as the provider's page does. */
    private static void pageCalls(Object page, String name, String... args) throws Exception {
        Method method = args.length == 0 ? page.getClass().getMethod(name) : page.getClass().getMethod(name, String.class);
        method.setAccessible(true);
        method.invoke(page, (Object[]) args);
    }

    /** The mailbox the gateway was asked to log in to, decrypted. */
    private String loggedInMailbox() throws Exception {
        AppWait.until("the login request", () -> !server.received("/setMailAccount.do").isEmpty());
        return TripleDesCipher.decrypt(server.received("/setMailAccount.do").get(0).params.get("mail_account"));
    }

    /** The mailbox list, handed a mailbox to log in to as the login screens hand it on. */
    private ActivityController<MailImportListActivity> listLoggingIn(String password) {
        MailAccountInfo typed = new MailAccountInfo();
        typed.setMailAccount("tester@163.com");
        typed.setPassword(password);
        ActivityController<MailImportListActivity> list = start(MailImportListActivity.class, new Intent());
        shadowOf(list.get()).clearNextStartedActivities();
        return list.newIntent(new Intent(app, MailImportListActivity.class).putExtra("extra_accountinfo_for_logined", typed));
    }

    /** The list, showing the user's mailbox tester@163.com (id 7, last imported 2024-05-01 10:20:30) as the server's mailbox list stored it. */
    private MailImportListActivity listOfBoundMailbox() throws Exception {
        MailAccount bound = new MailAccount();
        bound.setAutoId(7);
        bound.setUserId(1001);
        bound.setMailAccount("tester@163.com");
        bound.setLastWebAccessTime("2024-05-01 10:20:30");
        MailAccountDao.saveMailAccounts(app, Collections.singletonList(bound));
        MailImportListActivity list = open(MailImportListActivity.class, new Intent());
        AppWait.until("the mailbox row", () -> ((ListView) list.findViewById(R.id.ListView_Mail)).getCount() == 3);
        return list;
    }

    @Test
    public void theListShowsTheBoundMailboxesWithTheirLastImportAndATapImportsOneAgain() throws Exception {
        MailImportListActivity list = listOfBoundMailbox();
        View row = rows(list, R.id.ListView_Mail).getChildAt(1);

        assertEquals("tester@163.com", ((TextView) row.findViewById(R.id.Tv_MailAccount)).getText().toString());
        assertEquals("上次导入：2024/05/01 10:20:30", ((TextView) row.findViewById(R.id.Tv_LastImport)).getText().toString());
        row.findViewById(R.id.Layout_Bg).performClick();
        assertEquals("tester@163.com", loggedInMailbox());
    }

    @Test
    public void aMailboxDeletedFromTheListIsDroppedAndGoesToTheServerWithTheSyncItStarts() throws Exception {
        MailImportListActivity list = listOfBoundMailbox();
        Views.click(rows(list, R.id.ListView_Mail).getChildAt(1), "删除");
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        assertEquals(null, MailAccountDao.getMailAccounts(app, "1001"));
        assertEquals("7", SyncTaskDb.queryMailAccountTasks(app, "1001").get(0).getVal());
        assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theChooserOpensTheFormLoginWithTheProvidersSuffixAndTheHelpPage() {
        MailImportSelectMailBoxActivity chooser = open(MailImportSelectMailBoxActivity.class, new Intent());
        rows(chooser, R.id.ListView_MailType_List).getChildAt(1).findViewById(R.id.LinearLayout_Root).performClick();
        Intent login = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MailImportLocalLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("@163.com", login.getStringExtra("extra_mailname_for_login"));

        chooser.findViewById(R.id.ImageView_Right).performClick();
        assertEquals(MailImportQuestionActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFormLoginHandsTheMailboxToTheListWhichLogsItInAndStartsTheImport() throws Exception {
        server.answer("/setMailAccount.do", "{\"code\":0,\"msg\":\"ok\",\"auto_id\":7,\"sid\":\"sid-7\"}")
                .answer("/getMailStatus.do", "{\"code\":2,\"msg\":\"登录成功\"}");
        MailImportLocalLoginActivity form = open(MailImportLocalLoginActivity.class,
                new Intent().putExtra("extra_mailname_for_login", "@163.com"));
        EditText email = (EditText) form.findViewById(R.id.EditText_Email);
        email.setText("tester" + email.getText());
        ((EditText) form.findViewById(R.id.EditText_Pass_Word)).setText("secret");
        form.findViewById(R.id.TextView_Button).performClick();

        Intent toList = shadowOf(form).getNextStartedActivity();
        assertEquals(MailImportListActivity.class.getName(), toList.getComponent().getClassName());
        ActivityController<MailImportListActivity> list = start(MailImportListActivity.class, new Intent());
        list.newIntent(toList);

        assertEquals("tester@163.com", loggedInMailbox());
        assertEquals("secret", TripleDesCipher.decrypt(server.received("/setMailAccount.do").get(0).params.get("mail_pass")));
        // the gateway, asked with the login's sid, reports the mailbox logged in: the import service starts for it
        AppWait.until("the import started", () -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("sid-7", server.received("/getMailStatus.do").get(0).params.get("sid"));
        Intent importing = shadowOf(app).getNextStartedService();
        assertEquals(SnatchMailStatusService.class.getName(), importing.getComponent().getClassName());
        assertEquals("tester@163.com sid-7", importing.getStringExtra("extra_mail") + " " + importing.getStringExtra("extra_sid"));
    }

    @Test
    public void theWebLoginHandsTheMailboxAndItsSessionOnToTheList() throws Exception {
        server.answer("/mailboxs", "[{\"host\":\"qq.com\",\"items\":{\"isCanUseWebLogin\":\"1\","
                + "\"jsurl\":\"" + server.url() + "/login.js\",\"loginUrl\":\"" + server.url() + "/login\"}}]")
                .answer("/login.js", "u51Login();")
                .answer("/setMailAuthInfo.do", "{\"code\":0,\"msg\":\"ok\"}");
        ActivityController<MailImportListActivity> list = start(MailImportListActivity.class, new Intent());
        AppWait.until("the mailbox settings", () -> MailHostUtil.isWebLoginAvailable("qq.com"));

        MailImportSelectMailBoxActivity chooser = open(MailImportSelectMailBoxActivity.class, new Intent());
        rows(chooser, R.id.ListView_MailType_List).getChildAt(0).findViewById(R.id.LinearLayout_Root).performClick();
        Activity web = open(MailImportWebLoginActivity.class, shadowOf(chooser).getNextStartedActivity());
        AppWait.until("the login script", () -> !server.received("/login.js").isEmpty());
        Object page = shadowOf((WebView) web.findViewById(R.id.CustomWebView_Main)).getJavascriptInterface("android");
        pageCalls(page, "u51SaveAccountInfo", "{\"account\":\"tester\",\"pwd\":\"secret\"}");
        CookieManager.getInstance().setCookie(server.url() + "/login", "SID=session-1");
        pageCalls(page, "u51SaveCookies");
        shadowOf(Looper.getMainLooper()).idle();

        Intent toList = shadowOf(web).getNextStartedActivity();
        assertEquals(MailImportListActivity.class.getName(), toList.getComponent().getClassName());
        list.newIntent(toList);
        AppWait.until("the session sent on", () -> !server.received("/setMailAuthInfo.do").isEmpty());
        JSONObject auth = new JSONObject(server.received("/setMailAuthInfo.do").get(0).body);
        assertEquals("tester@qq.com", TripleDesCipher.decrypt(auth.getString("mail_account")));
        assertTrue(auth.getString("cookie"), auth.getString("cookie").startsWith("SID=session-1;u51_cookie_url="));
    }

    /** A parsed bill of bank 3's card 1234 as the gateway's answer fills it (no bank name). */
    private static MailBillInfo parsedBill(String billDate, double amount) {
        MailBillInfo bill = new MailBillInfo();
        bill.setBankId(3);
        bill.setLastNum("1234");
        bill.setMailSubject("招商银行信用卡电子账单");
        bill.setBillDate(billDate);
        bill.setBillAmount(amount);
        return bill;
    }

    @Test
    public void theProgressScreenShowsTheParsedBillsThenTheResultByBankWithEachBillsDateAndAmount() throws Exception {
        // the bank list the app syncs (bank 3)
        server.answer("/banksmarknew", "{\"bankAddNewRespList\":[{\"bank_id\":3,\"bank_name\":\"招商银行\",\"logo\":\"cmb\"}]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).hasBankAccount();
        ZhangdanApplication.getInstance().ensureUserLoaded(); // as the app's start loads its state
        Activity status = open(MailParseStatusActivity.class, new Intent().putExtra("extra_mail", "tester@163.com")
                .putExtra("extra_message", "").putExtra("extra_mail_success", true));
        ArrayList<MailBillInfo> bills = new ArrayList<MailBillInfo>(Arrays.asList(
                parsedBill("2024-05-01", 1234.5), parsedBill("2024-04-01", 800)));
        // as SnatchMailStatusService sends them
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.torrizo.app.activities.mailimport,MailParseStatusActivity.bill")
                        .putParcelableArrayListExtra("MailParseBillsResult", bills));
        for (int i = 0; i < 100 && shadowOf(status).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        Intent toResult = shadowOf(status).getNextStartedActivity();
        assertEquals(MailParseResultActivity.class.getName(), toResult.getComponent().getClassName());
        Activity result = open(MailParseResultActivity.class, toResult);
        assertEquals("tester@163.com", ((TextView) result.findViewById(R.id.TextView_Mail_Name)).getText().toString());
        ExpandableListView banks = (ExpandableListView) result.findViewById(R.id.ExpandableListView_Result);
        assertEquals(1, banks.getExpandableListAdapter().getGroupCount());
        View bank = banks.getExpandableListAdapter().getGroupView(0, true, null, banks);
        assertEquals("招商银行 1234", ((TextView) bank.findViewById(R.id.TextView_Bank_Name)).getText().toString());
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            Views.laidOut(banks.getExpandableListAdapter().getChildView(0, i, i == 1, null, banks), rows);
        }
        assertEquals(Arrays.asList("2024-05-01", "¥1,234.50", "2024-04-01", "¥800.00"), rows);
    }

    @Test
    public void theForwardingScreenShowsAndCopiesTheUsersOwnAddress() {
        MailImportListActivity list = open(MailImportListActivity.class, new Intent());
        list.findViewById(R.id.LinearLayout_Bill_Forward).performClick();
        Activity manual = open(MailImportManualActivity.class, shadowOf(list).getNextStartedActivity());

        String shown = ((TextView) manual.findViewById(R.id.TextView_Email)).getText().toString();
        assertTrue(shown, shown.startsWith("1001@"));
        manual.findViewById(R.id.Button_Copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getText().toString());
    }

    @Test
    public void aRefusedLoginShowsTheGatewaysReasonAndRetryOpensTheLoginForThatMailbox() throws Exception {
        server.answer("/setMailAccount.do", "{\"code\":3,\"msg\":\"邮箱密码错误\"}");
        ActivityController<MailImportListActivity> list = listLoggingIn("wrong");

        AppWait.until("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>()).contains("邮箱密码错误"));
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录");
        Intent retry = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MailImportLocalLoginActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("tester@163.com", retry.getStringExtra("extra_mailname_for_login"));
    }

    @Test
    public void aMailboxAskingForItsSmsCodeGetsItInTheLoginsNextTry() throws Exception {
        server.answer("/getMailStatus.do", "{\"code\":11,\"msg\":\"\",\"status_msg\":\"邮箱已开启短信验证\"}");
        ActivityController<MailImportListActivity> list = listLoggingIn("secret");

        AppWait.until("the code asked for", () -> list.get().verifyDialog != null && list.get().verifyDialog.isShowing());
        EditText code = list.get().verifyDialog.getVerifyCodeInput();
        assertEquals("请输入手机收到的验证码", String.valueOf(code.getHint()));
        assertEquals("邮箱已开启短信验证", ((TextView) list.get().verifyDialog.findViewById(R.id.TextView_Title)).getText().toString());
        code.setText("246810");
        Views.click(list.get().verifyDialog.getWindow().getDecorView(), "提交");
        // the second login went through once its status is polled (the test's end then stops the polling)
        AppWait.until("the second login", () -> server.received("/getMailStatus.do").size() == 2);
        assertEquals("246810", server.received("/setMailAccount.do").get(1).params.get("phone_code"));
    }
}
