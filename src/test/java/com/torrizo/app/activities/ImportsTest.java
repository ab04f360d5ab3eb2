package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.torrizo.app.R;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.activities.remark.TaobaoImportActivity;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.jsbridge.WebJsBridge;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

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
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.net.URLEncoder;

/** Area 4 screens here: the e-bank list and login page (4.7, 4.8), Taobao orders (4.11). */
@RunWith(RobolectricTestRunner.class)
public class ImportsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void login() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
    }

    @After
    public void logout() throws Exception {
        AppWait.tasksEnd();
        server.close();
        AppGlobal.getInstance().clear();
    }

    @Test
    public void aBankChosenFromTheListOpensItsLoginPageAndItsImportLeadsToTheMainScreen() throws Exception {
        ApiUrls.bankListUrl = ApiUrls.bankListUrl.replaceFirst("^https?://[^/]+", server.url());
        server.answer("/service/bank/bank_login_info.ashx", "{\"code\":0,\"Banks\":["
                + "{\"bank_id\":3,\"bank_name\":\"招商银行\",\"order_index\":1},"
                + "{\"bank_id\":5,\"bank_name\":\"交通银行\",\"order_index\":2}]}");
        ActivityController<ImportBankListActivity> screen = Robolectric.buildActivity(ImportBankListActivity.class).setup();
        ImportBankListActivity list = screen.get();
        ListView banks = (ListView) list.findViewById(R.id.ListView_Add_Account);
        AppWait.until("the banks are listed", () -> banks.getAdapter() != null);
        assertEquals("token-1001", server.received("/service/bank/bank_login_info.ashx").get(0).params.get("token"));

        Views.clickItem(banks, "交通银行");
        Intent login = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(BankaMainActivity.class.getName(), login.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(BankaMainActivity.class, login).setup().get();
        WebView web = (WebView) page.findViewById(R.id.CustomWebView_Main);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertTrue(loaded.toString(), loaded.toString().startsWith(server.url() + "/banka/index.html"));
        assertEquals("4", loaded.getQueryParameter("flag"));
        assertEquals("5", loaded.getQueryParameter("bank_id"));
        assertEquals("1001", loaded.getQueryParameter("user_id"));

        // the page reports the import done; its notice is confirmed
        JSONObject call = new JSONObject().put("Method", "importBankComplete").put("CallbackId", "cb1")
                .put("Args", "{\"end_data\":{\"state_msg\":\"导入完成\"}}");
        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface("comjs");
        bridge.notify("pg://" + URLEncoder.encode(call.toString(), "UTF-8").replace("+", "%20"));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "UTF-8").contains("cb1"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        shadowOf(list).receiveResult(login, Activity.RESULT_OK, null);
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.ok));
        assertEquals(MainFragmentActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screen.destroy();
    }

    @Test
    public void theTaobaoLoginLeadsToTheSharePageWhichEndsTheImport() {
        TaobaoImportActivity taobao = Robolectric.buildActivity(TaobaoImportActivity.class).setup().get();
        WebView web = (WebView) taobao.findViewById(R.id.WebView);
        Uri login = Uri.parse(shadowOf(web).getLastLoadedUrl());
        String share = login.getQueryParameter("redirect_url");
        assertTrue(share, share.contains("user_id=1001") && share.contains("token=token-1001"));

        web.loadUrl(share);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("关联支付宝成功", ShadowToast.getTextOfLatestToast());
        assertTrue(taobao.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(taobao).getResultCode());
    }
}
