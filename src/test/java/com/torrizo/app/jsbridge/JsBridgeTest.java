package com.torrizo.app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.account.BindMobileActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.WebPreLoadJsActivity;
import com.torrizo.app.activities.fivepay.FivePayCreditActivity;
import com.torrizo.app.activities.handinput.HandInputBillActivity;
import com.torrizo.app.activities.mailimport.MailImportSelectMailBoxActivity;
import com.torrizo.app.repay.renpin.ui.RenPinRepayActivity;
import com.torrizo.app.common.ui.OcrChooseDialog;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.share.H5ShareWeiboProxyActivity;
import com.torrizo.app.share.ShareInviteDialog;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.util.TripleDesCipher;
import com.torrizo.app.yituliveness.ui.SampleLivenessActivity;
import com.lanvilio.chinapay.activity.Initialize;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Jobs 11.8-11.10: what a web page asks of the app through the "comjs" bridge, and what it gets back. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WebAdvertiseActivity> pageController;
    private WebAdvertiseActivity page;
    private WebView webView;

    @Before
    public void openPage() {
        TestUser.login(app);
        // As ServiceNavigator's code 2 opens a partner page.
        Intent intent = new Intent(app, WebAdvertiseActivity.class).putExtra("user_id", "1001")
                .putExtra("token", "token-1001").putExtra("open_action", 2).putExtra("link_url", "https://h5.test/page");
        pageController = Robolectric.buildActivity(WebAdvertiseActivity.class, intent).setup();
        page = pageController.get();
        webView = (WebView) page.findViewById(R.id.CustomWebView_Main);
    }

    @After
    public void logOut() throws Exception {
        // The page's bridge leaves the event bus with the page.
        pageController.pause().stop().destroy();
        AppWait.tasksEnd();
        TestUser.logout();
    }

    /** What the page's PG.exec(method, args, callback) sends (assets/comjs.js). */
    private void call(String method, String callbackId, String args) throws Exception {
        JSONObject call = new JSONObject().put("Method", method).put("CallbackId", callbackId).put("Args", args);
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("comjs");
        bridge.notify("pg://" + URLEncoder.encode(call.toString(), "UTF-8").replace("+", "%20"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer the page's PGCallback got last, for the callback id given. */
    private JSONObject answer(String callbackId) throws Exception {
        String js = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:PGCallback(\"" + callbackId + "\",\"";
        assertTrue("no answer for " + callbackId + ": " + js, js != null && js.startsWith(prefix));
        return new JSONObject(URLDecoder.decode(js.substring(prefix.length(), js.length() - 2), "UTF-8"));
    }

    @Test
    public void deviceAndUi() throws Exception {
        call("getDeviceInfo", "cb1", "{}");
        assertNotNull(answer("cb1").toString(), answer("cb1").optJSONObject("DeviceInfo"));

        call("setKeyValue", "cb2", "{\"key\":\"k\",\"value\":\"v1\"}");
        call("getKeyValue", "cb3", "{\"key\":\"k\"}");
        assertEquals("v1", answer("cb3").getString("value"));

        call("setNavigationBarTitle", "cb4", "{\"title\":\"活动\"}");
        assertTrue(AppStart.texts(page.getWindow().getDecorView(), new ArrayList<String>()).contains("活动"));

        call("clip2Clipboard", "cb5", "{\"text\":\"6222 0000\"}");
        assertEquals(0, answer("cb5").getInt("code"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222 0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aConfirmAndACallAskTheUserFirst() throws Exception {
        call("confirm", "cb1", "{\"title\":\"提示\",\"msg\":\"确定吗\",\"buttons\":\"确定,取消\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answer("cb1").getBoolean("value"));

        call("callphone", "cb2", "{\"number\":\"95555\"}");
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.dial_confirm_message, "95555"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95555", dial.getDataString());
    }

    @Test
    public void aPageAsksForAMobileNumberAndGetsTheOneBound() throws Exception {
        call("bindmobile", "cb1", "{}");
        ShadowActivity.IntentForResult bind = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BindMobileActivity.class.getName(), bind.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(bind.intent, Activity.RESULT_OK, new Intent().putExtra("mobile", "13800000000"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000000", answer("cb1").getString("phone"));
    }

    @Test
    public void aPageOpensTheMailImportAndHasTheBillsReloaded() throws Exception {
        call("importMailBill", "cb1", "{}");
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(MailImportSelectMailBoxActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals(TestUser.TOKEN, mail.getStringExtra("userToken"));

        final List<Intent> reloads = new ArrayList<Intent>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloads.add(intent);
            }
        }, new IntentFilter("com.torrizo.app.new_bill"));
        call("refreshHomeData", "cb2", "{}");
        assertEquals(1, reloads.size());
    }

    @Test
    public void mediaLocationContactsAndNavigation() throws Exception {
        // No camera here: the page is told it can have no photo.
        call("getPhoto", "cb1", "{\"type\":1}");
        assertEquals(1, answer("cb1").getInt("code"));

        // No fix yet, and the page asked for the cached one only.
        call("getLocation", "cb2", "{\"CacheMode\":2}");
        assertEquals(3002, answer("cb2").getInt("code"));

        // An empty address book: nothing to pick from.
        call("selectContact", "cb3", "{}");
        AppWait.until("the contact answer", () -> shadowOf(webView).getLastLoadedUrl().contains("\"cb3\""));
        assertEquals(1, answer("cb3").getInt("code"));

        call("scanBankCard", "cb4", "{}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof OcrChooseDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A page opens an app screen by its action code.
        call("showActivity", "cb5", "{\"actionType\":\"42\",\"actionValue\":\"\"}");
        assertEquals(HandInputBillActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A link for the phone's browser, and a platform's page worked by the page's script.
        call("openUrl", "cb6", "{\"url\":\"https://h5.test/rules\"}");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://h5.test/rules", browser.getDataString());
        call("openWebView", "cb7", "{\"title\":\"登录\",\"url\":\"https://h5.test/login\",\"jsUrl\":\"https://h5.test/crawl.js\"}");
        ShadowActivity.IntentForResult preload = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(WebPreLoadJsActivity.class.getName(), preload.intent.getComponent().getClassName());
        assertEquals("https://h5.test/login", preload.intent.getStringExtra("url"));
        assertEquals("https://h5.test/crawl.js", preload.intent.getStringExtra("jsurl"));
    }

    @Test
    public void aPagesPhotoComesFromTheAlbumOrTheCameraAsItAsks() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        call("getPhoto", "cb1", "{\"type\":1}");
        assertEquals(Intent.ACTION_PICK, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        call("getPhoto", "cb2", "{\"type\":2}");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        // Asked to let the user choose: the sheet's "拍照" takes one.
        call("getPhoto", "cb3", "{\"type\":0}");
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.avatar_take_pic));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void wealthChargeRunsThroughTheAccountCheckAndReportsItsEnd() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            server.answer("/service/xv3.htm",
                    "{\"code\":0,\"result\":{\"paypwdstep\":true,\"realname\":true,\"withdrawstep\":true}}");
            call("navigateToRenPinBaoCharge", "cb1", "{\"amount\":100,\"fromcode\":4}");
            AppWait.until("the charge page", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        } finally {
            server.close();
        }
        ShadowActivity.IntentForResult charge = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ChargeActivity.class.getName(), charge.intent.getComponent().getClassName());
        assertEquals(100.0, charge.intent.getDoubleExtra("charge_amount", 0), 0.001);

        shadowOf(page).receiveResult(charge.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answer("cb1").getInt("code"));
    }

    @Test
    public void repayScreensAndTheLivenessCheck() throws Exception {
        call("dahuaRepayment", "cb1", "{\"bill_id\":901}");
        assertEquals(FivePayCreditActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The wealth-account repay of a bill the app holds: the screen gets that bill.
        TestUser.addCreditCard(app, 7, 901, "300");
        call("openRenPinBaoRepaymentView", "cb2", "{\"bill_id\":901}");
        assertEquals(RenPinRepayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7, ((UserBankInfo) ZhangdanApplication.getInstance().getCacheObject("extra_user_bank")).getUbId());

        // The liveness check runs in its own screen; here its engine cannot start (101), which the page learns (-3).
        call("yituLivenessDetect", "cb3", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult liveness = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SampleLivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(liveness.intent, 101, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-3, answer("cb3").getInt("code"));
    }

    @Test
    public void aPageAskingForAScreenWithoutItsCodeOpensNothing() throws Exception {
        shadowOf(app).clearNextStartedActivities();
        call("showActivity", "cb1", "{\"actionValue\":\"\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPagesShareSheetSharesAndTheResultGoesBackToThePage() throws Exception {
        call("share2all", "cb7", "{\"title\":\"t\",\"desc\":\"d\",\"link\":\"https://h5.test/s\"}");
        ShareInviteDialog sheet = (ShareInviteDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // WeChat is not on this phone (its SDK's stand-in): the user is told so.
        sheet.findViewById(R.id.TextView_Share_Weixin).performClick();
        AppWait.until("the hint", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.rp_install_weixin_client_hint), ShadowToast.getTextOfLatestToast());

        // Where Weibo is there, its share screen runs and Weibo answers it; the page learns the result.
        Intent share = new Intent(app, H5ShareWeiboProxyActivity.class).putExtra("from_type", 1)
                .putExtra("share_text", "t d").putExtra("callback_id", "cb7");
        H5ShareWeiboProxyActivity proxy = Robolectric.buildActivity(H5ShareWeiboProxyActivity.class, share).setup().get();
        com.sina.weibo.sdk.api.a.d_2 response = new com.sina.weibo.sdk.api.a.d_2() { };
        response.b = 0;
        proxy.a(response);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(proxy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(proxy).getResultCode());
        assertEquals("0", answer("cb7").getString("Result"));
    }

    @Test
    public void anInvitationBySmsOpensTheMessageAndIsLogged() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            server.answer("/service/sms/app_sms_log.ashx", "{\"code\":0}");
            call("shard2sms", "cb1", "{\"tel\":\"13800000000\",\"txt\":\"来试试\"}");
            Intent sms = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:13800000000", sms.getDataString());
            assertEquals("来试试", sms.getStringExtra("sms_body"));
            assertEquals(0, answer("cb1").getInt("code"));
            // The invitation is logged for the user, number and text encrypted.
            AppWait.until("the logged invitation", () -> !server.received("/app_sms_log.ashx").isEmpty());
            LocalServer.Request log = server.received("/app_sms_log.ashx").get(0);
            assertEquals("1001", log.params.get("user_id"));
            assertEquals("13800000000", TripleDesCipher.decrypt(log.params.get("mobile")));
            assertEquals("来试试", TripleDesCipher.decrypt(log.params.get("content")));
        } finally {
            server.close();
        }
    }

    @Test
    public void aUnionPayOrderOpensThePlugInAndItsAnswerReachesThePage() throws Exception {
        call("unionPayVerification", "cb1", "{\"merchantId\":\"M1\",\"merchantOrderId\":\"O7\","
                + "\"merchantOrderTime\":\"20261214\",\"orderKey\":\"K\",\"sign\":\"S\"}");
        Intent plugIn = shadowOf(app).getNextStartedActivity();
        assertEquals(Initialize.class.getName(), plugIn.getComponent().getClassName());
        String order = plugIn.getStringExtra("xml");
        assertTrue(order, order.contains("<merchantId>M1</merchantId>") && order.contains("<merchantOrderId>O7</merchantOrderId>"));

        // The plug-in (here its stand-in: unpaid) closes; back on the page, the page gets its answer.
        pageController.pause();
        Robolectric.buildActivity(Initialize.class, plugIn).setup();
        pageController.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9999", answer("cb1").getJSONObject("Result").getString("respCode"));
    }

    @Test
    public void thePageLearnsTheWealthAccountStatusAndAnOpenAccountIsConfirmed() throws Exception {
        LocalServer server = LocalServer.start();
        try {
            // Identity verified, no card bound yet.
            server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":true,\"withdrawstep\":false,\"paypwdstep\":false}}");
            call("checkRenPinBaoOpenAccountStatus", "cb1", "{}");
            AppWait.until("the status", () -> shadowOf(webView).getLastLoadedUrl().contains("\"cb1\""));
            assertEquals(2, answer("cb1").getJSONObject("result").getInt("status"));

            // Once all three steps are done, going on with the opening tells the page it is open.
            server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":true,\"withdrawstep\":true,\"paypwdstep\":true}}");
            call("continueRenPinBaoOpenAccount", "cb2", "{}");
            AppWait.until("the opening's end", () -> shadowOf(webView).getLastLoadedUrl().contains("\"cb2\""));
            assertEquals(0, answer("cb2").getJSONObject("result").getInt("status"));
        } finally {
            server.close();
        }
    }
}
