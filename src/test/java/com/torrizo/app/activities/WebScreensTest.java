package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvilio.chinapay.activity.Initialize;
import com.torrizo.app.R;
import com.torrizo.app.activities.account.BindMobileActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.banka.PrivateHTML5Activity;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.activities.discount.NewShopDiscountActivity;
import com.torrizo.app.activities.forum.ForumActivity;
import com.torrizo.app.activities.service.RepaymentActivity;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;
import com.torrizo.app.activities.service.merchant.MerchantClientOrderActivity;
import com.torrizo.app.activities.service.merchant.MerchantClientPayActivity;
import com.torrizo.app.activities.service.merchant.MerchantClientPayResultActivity;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.jsbridge.WebJsBridge;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.ServiceNavigator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;

/** Jobs 11.1-11.4 and 11.6 (web screens) and 5.8 (loan/partner repay page), opened through the service routes. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private Activity home;
    private Activity lastPage;

    @Before
    public void logIn() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("com.torrizo.app.activities.forum.ForumDataLoader")) {
                thread.join(10000); // the forum's config loader
            }
        }
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    /** Opens the route's screen as the app does and returns the address its page loaded. */
    private Uri open(int route, String link, Class<? extends Activity> screen) {
        ServiceNavigator.dispatchAction(home, route, link, TestUser.ID, TestUser.TOKEN);
        return loaded(screen);
    }

    /** Builds the screen the app started last and returns the address its page loaded. */
    private Uri loaded(Class<? extends Activity> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        lastPage = page;
        WebView web = findWebView(page.getWindow().getDecorView());
        return Uri.parse(shadowOf(web).getLastLoadedUrl());
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMainContainerLoadsAPartnerPageWithTheUsersToken() {
        Uri page = open(2, "http://127.0.0.1/loan/index.html?p=1", WebAdvertiseActivity.class);
        assertEquals("/loan/index.html", page.getPath());
        assertEquals("1", page.getQueryParameter("p"));
        assertEquals(TestUser.ID, page.getQueryParameter("user_id"));
        assertEquals(TestUser.TOKEN, page.getQueryParameter("token"));
    }

    @Test
    public void aPageThatAsksToBindAMobileIsReloadedOnceItIsBound() throws Exception {
        open(2, "http://127.0.0.1/loan/index.html", WebAdvertiseActivity.class);
        WebAdvertiseActivity page = (WebAdvertiseActivity) lastPage;
        WebView web = findWebView(page.getWindow().getDecorView());
        JSONObject call = new JSONObject().put("Method", "bindmobile").put("CallbackId", "cb1").put("Args", "cb1");
        ((WebJsBridge) shadowOf(web).getJavascriptInterface("comjs"))
                .notify("pg://" + URLEncoder.encode(call.toString(), "UTF-8").replace("+", "%20"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult bind = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BindMobileActivity.class.getName(), bind.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(bind.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void aMerchantOrderOfTheRepayPageGoesToThePlugInAndTheResultShowsItsAnswer() throws Exception {
        open(10, "", RepaymentActivity.class);
        JSONObject call = new JSONObject().put("Method", "payAndroidYilian").put("CallbackId", "cb1")
                .put("Args", "{\"merchantName\":\"还款宝\",\"merchantOrderAmt\":\"100\"}");
        ((WebJsBridge) shadowOf(findWebView(lastPage.getWindow().getDecorView())).getJavascriptInterface("comjs"))
                .notify("pg://" + URLEncoder.encode(call.toString(), "UTF-8").replace("+", "%20"));
        Activity pay = Robolectric.buildActivity(MerchantClientPayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.Button_Pay).performClick();
        ActivityController<MerchantClientOrderActivity> order = Robolectric.buildActivity(MerchantClientOrderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        order.get().findViewById(R.id.Button_Pay).performClick();
        // the plug-in (here its stand-in: unpaid) closes; back on the order, its answer goes to the result screen
        order.pause();
        Robolectric.buildActivity(Initialize.class, shadowOf(app).getNextStartedActivity()).setup();
        order.resume();
        Activity result = Robolectric.buildActivity(MerchantClientPayResultActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("未支付", ((TextView) result.findViewById(R.id.TextView_Pay_Result)).getText().toString());
    }

    @Test
    public void aPlugInAnswerLaidOutOnSeveralLinesShowsItsDescription() {
        Intent answer = new Intent(app, MerchantClientPayResultActivity.class).putExtra("payData",
                "<CpPay application=\"LunchPay.Rsp\">\n  <respCode>9999</respCode>\n  <respDesc>未支付</respDesc>\n</CpPay>");
        Activity result = Robolectric.buildActivity(MerchantClientPayResultActivity.class, answer).setup().get();
        assertEquals("未支付", ((TextView) result.findViewById(R.id.TextView_Pay_Result)).getText().toString());
    }

    @Test
    public void aPlainPageLoadsItsAddress() {
        Uri page = open(1, "http://127.0.0.1/help.html", CommWebActivity.class);
        assertEquals("http://127.0.0.1/help.html", page.buildUpon().clearQuery().build().toString());
        assertEquals("1", page.getQueryParameter("big_app_id"));
        assertEquals("2", page.getQueryParameter("plat"));
    }

    @Test
    public void thePlainAndTheThirdPartyPagesReachTheirBridge() throws Exception {
        open(1, "http://127.0.0.1/help.html", CommWebActivity.class);
        Activity plain = lastPage;
        open(17, "", ThirdPartyWebActivity.class);
        for (Activity page : new Activity[] {plain, lastPage}) {
            // what a WebView of SDK 17 on shows the page of the object: its methods marked for it
            Object bridge = shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("comjs");
            assertTrue(page.getClass().getName(),
                    bridge.getClass().getMethod("notify", String.class).isAnnotationPresent(JavascriptInterface.class));
        }
    }

    @Test
    public void theForumOpensTheAskedBoardForTheUser() {
        Uri page = open(4, "http://bbs.vendor.example/forum.php?fid=3", ForumActivity.class);
        assertEquals(TestUser.ID, page.getQueryParameter("userid"));
        assertEquals("http://bbs.vendor.example/forum.php?fid=3",
                com.torrizo.app.util.CookieUtil.decode(page.getQueryParameter("gotourl")));
    }

    @Test
    public void theDiscountsPageGetsTheUserAndTheBankOffers() {
        Uri page = open(3, "", NewShopDiscountActivity.class);
        assertEquals(TestUser.ID, page.getQueryParameter("user_id"));
        assertEquals("bank", page.getQueryParameter("from_type"));
    }

    @Test
    public void theBankServicesCardApplicationAndCreditReportPagesGetTheirFlags() {
        Uri services = open(16, "", BankaMainActivity.class);
        assertTrue(services.toString(), services.toString().startsWith(ApiUrls.baseUrl + "/banka/index.html"));
        assertEquals("1", services.getQueryParameter("flag"));
        assertEquals(TestUser.TOKEN, services.getQueryParameter("token"));
        assertEquals("2", open(9, "", BankaMainActivity.class).getQueryParameter("flag"));
        Uri credit = open(14, "", BankaMainActivity.class);
        assertEquals("5", credit.getQueryParameter("flag"));
        assertEquals("1", credit.getQueryParameter("from"));
    }

    @Test
    public void theLoanRepayPageOpensOnTheRepayHostAndAPartnersPageInTheHtml5Container() {
        Uri page = open(10, "", RepaymentActivity.class);
        assertTrue(page.toString(), page.toString().startsWith(ApiUrls.huankuanbaoHost + "/repayment/index.html"));
        assertEquals(TestUser.ID, page.getQueryParameter("user_id"));
        assertEquals("2", page.getQueryParameter("nav_from"));
        // a partner's repay page (W1 pay) in the HTML5 container
        ActivityNavigator.openHtml5Page(home, "http://127.0.0.1/w1pay.html");
        assertEquals("http://127.0.0.1/w1pay.html", loaded(PrivateHTML5Activity.class).toString());
    }
}
