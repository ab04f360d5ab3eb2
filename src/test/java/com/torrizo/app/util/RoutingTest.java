package com.torrizo.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.chart.ChartAnalysisActivity;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.activities.discount.NewShopDiscountActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.activities.forum.ForumActivity;
import com.torrizo.app.activities.handinput.HandInputBillActivity;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.activities.mailimport.MailImportManualActivity;
import com.torrizo.app.activities.main.dialog.CardListDialog;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.activities.service.ContactBankListActivity;
import com.torrizo.app.activities.service.PangLiCaiActivity;
import com.torrizo.app.activities.service.RepaymentActivity;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.activities.unionpay.UnionBridgeActivity;
import com.torrizo.app.activities.unionpay.UnionPayMainActivity;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.cardmanager.ui.MyCardPackageActivity;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.jingdong.presenter.JingDongDetailInfoActivity;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.ubother.OtherUserBankActivity;
import com.torrizo.app.ur.add.AddUserReminderActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** Job 1.9: an action code from a push, banner, grid or page opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    private Application app;
    private Activity host;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void logOut() throws Exception {
        AppWait.tasksEnd();
        TestUser.logout();
    }

    /** The screen the last route started; it must be one the manifest declares. */
    private Intent started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertNotNull("not in the manifest: " + intent, app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    private Intent route(int code, String value) {
        ServiceNavigator.dispatchAction(host, code, value, "1001", "token-1001", null);
        shadowOf(Looper.getMainLooper()).idle();
        return started();
    }

    @Test
    public void serviceCodesOpenTheirScreens() {
        Object[][] table = {
                {1, CommWebActivity.class}, {2, WebAdvertiseActivity.class}, {3, NewShopDiscountActivity.class},
                {4, ForumActivity.class}, {6, ChartAnalysisActivity.class}, {7, WebAdvertiseActivity.class},
                {8, BankaMainActivity.class}, {9, BankaMainActivity.class}, {10, RepaymentActivity.class},
                {12, RepaymentActivity.class}, {13, UnionBridgeActivity.class}, {14, BankaMainActivity.class},
                {15, WebAdvertiseActivity.class}, {16, BankaMainActivity.class}, {17, ThirdPartyWebActivity.class},
                {18, PangLiCaiActivity.class}, {19, WebAdvertiseActivity.class}, {20, NewShopDiscountActivity.class},
                {22, WebAdvertiseActivity.class}, {26, AddCardRecycleActivity.class}, {28, WebAdvertiseActivity.class},
                {29, AddUserReminderActivity.class}, {30, MailImportListActivity.class},
                {33, WebAdvertiseActivity.class}, {34, WebAdvertiseActivity.class}, {39, OtherUserBankActivity.class},
                {40, ImportBankListActivity.class}, {41, MailImportManualActivity.class},
                {42, HandInputBillActivity.class}, {43, MailImportListActivity.class},
        };
        for (Object[] row : table) {
            Intent intent = route((Integer) row[0], "https://h5.test/page");
            assertEquals("code " + row[0], ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
        }
        // The pages get the user and the link; the bank screens their mode.
        Intent page = route(2, "https://h5.test/page");
        assertEquals("https://h5.test/page", page.getStringExtra("link_url"));
        assertEquals("token-1001", page.getStringExtra("token"));
        assertEquals(5, route(14, null).getIntExtra("flag", 0));
        assertTrue(route(17, null).getStringExtra("extra_url").contains("clientId=1001"));
        // Imports of credit lines are tagged with where they came from.
        Bundle source = new Bundle();
        source.putString("extra_import_from_type", "import_from_type_bill_sync");
        ServiceNavigator.dispatchAction(host, 34, "https://h5.test/huabei?a=1", "1001", "token-1001", source);
        Intent huabei = started();
        assertTrue(huabei.getStringExtra("link_url").contains("from_type=android_gj_HuaBeiSilentSync"));
        assertEquals("import_from_plat_HuaBei", huabei.getStringExtra("import_from_plat"));
    }

    @Test
    public void pageCodesOpenTheirScreens() {
        Object[][] table = {
                {1, ContactBankListActivity.class}, {3, WebAdvertiseActivity.class}, {4, RepaymentActivity.class},
                {5, BankaMainActivity.class}, {6, ThirdPartyWebActivity.class}, {200, WebAdvertiseActivity.class},
                {201, ThirdPartyWebActivity.class},
        };
        for (Object[] row : table) {
            PageRouter.dispatchAction(host, (Integer) row[0], "title", "https://h5.test/page",
                    new HashMap<String, Object>());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("code " + row[0], ((Class<?>) row[1]).getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void theAdvertisePageCodeOpensNothingWithoutAUser() {
        SettingDb.saveCurrentUserInfo(app, "");
        ZhangdanApplication.getInstance().clearCurrentUser();
        PageRouter.dispatchAction(host, 200, "title", "https://h5.test/page", new HashMap<String, Object>());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unionPayCodeOpensTheIntroWhenNoCardIsBound() throws Exception {
        ServiceNavigator.dispatchAction(host, 21, null, "1001", "token-1001");
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(UnionPayMainActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void cardPackageOpensOnlyAfterTheCardPassword() {
        ServiceNavigator.dispatchAction(host, 38, null, "1001", "token-1001");
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = started();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(host).receiveResult(lock, Activity.RESULT_OK, null);
        Intent cards = started();
        assertEquals(MyCardPackageActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals(1, cards.getIntExtra("tab_index", -1));
    }

    @Test
    public void tabCodesOpenTheMainScreenOnTheirTab() {
        Intent intent = route(25, null);
        assertEquals(MainFragmentActivity.class.getName(), intent.getComponent().getClassName());
        Uri uri = intent.getParcelableExtra("launch_uri");
        // MainFragmentActivity.handleLaunchUri routes the code back here, which turns to tab 2.
        assertEquals("en51ccm", uri.getScheme());
        assertEquals("25", uri.getQueryParameter("actioncode"));
    }

    @Test
    public void aBillOpensTheScreenOfItsKind() {
        TestUser.addCreditCard(app, 7, 901, "300");
        // As the repayment alarm's popup and a push's launch uri open a bill.
        ActivityNavigator.openBillByType(host, 7, 0);
        Intent card = started();
        assertEquals(UserBankDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("7", card.getStringExtra(UserBankDetailActivity.extraUbid));
        ActivityNavigator.openBillByType(host, 8, 5);
        assertEquals(8L, started().getLongExtra("debit_id", 0));
        ActivityNavigator.openBillByType(host, 9, 6);
        Intent line = started();
        assertEquals(JingDongDetailInfoActivity.class.getName(), line.getComponent().getClassName());
        assertEquals(9L, line.getLongExtra("debit_id", 0));
    }

    @Test
    public void codesOnTheUsersCardsShowThem() {
        TestUser.addCreditCard(app, 7, 901, "300");
        // 5: the cards by interest-free days, in a dialog.
        ServiceNavigator.dispatchAction(host, 5, null, TestUser.ID, TestUser.TOKEN);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CardListDialog && dialog.isShowing());
        assertEquals(1, ((ListView) dialog.findViewById(R.id.ListView)).getAdapter().getCount());
        // 11: a bill by its card's id (a push's value).
        Intent bill = route(11, "7");
        assertEquals(UserBankDetailActivity.class.getName(), bill.getComponent().getClassName());
    }

    @Test
    public void aCardWithoutItsBillLeadsToWhereTheBillComesFrom() {
        // Its last bill is long past (state 0: no bill this month).
        TestUser.storeCard(app, 8, 3, "张三", 902, "2024-01-05", "2024-01-23", "300", "0");
        UserBankInfo card = reload();
        assertEquals(0, card.getBillState());
        // A card the user added goes to adding a bill.
        AdRouteUtil.routeAd(host, card, TestUser.ID, TestUser.TOKEN, null, null);
        assertEquals(AddCardRecycleActivity.class.getName(), started().getComponent().getClassName());

        // One whose bills come from a bound mailbox goes to that mailbox.
        MailAccountInfo mailbox = new MailAccountInfo();
        mailbox.setUserId(TestUser.ID);
        mailbox.setMailAccount("zhangsan@mail.test");
        MailAccountDao.saveMailAccountInfo(app, mailbox);
        card = reload();
        card.setMailSender("ZhangSan@mail.test");
        AdRouteUtil.routeAd(host, card, TestUser.ID, TestUser.TOKEN, null, null);
        Intent mail = started();
        assertEquals(MailImportListActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("ZhangSan@mail.test", mail.getStringExtra("extra_from_account"));
    }

    @Test
    public void aMailboxStoredWithoutItsAddressLeavesTheCardToAddingABill() {
        TestUser.storeCard(app, 8, 3, "张三", 902, "2024-01-05", "2024-01-23", "300", "0");
        MailAccountInfo mailbox = new MailAccountInfo();
        mailbox.setUserId(TestUser.ID);
        MailAccountDao.saveMailAccountInfo(app, mailbox);
        UserBankInfo card = reload();
        card.setMailSender("zhangsan@mail.test");
        AdRouteUtil.routeAd(host, card, TestUser.ID, TestUser.TOKEN, null, null);
        assertEquals(AddCardRecycleActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aCardOfABankTheAppImportsFromLeadsToTheBanksSignIn() throws Exception {
        // The banks whose e-bank the app imports from, as the data download stores them.
        LocalServer server = LocalServer.start();
        try {
            ApiUrls.bankListUrl = ApiUrls.bankListUrl.replaceFirst("^https?://[^/]+", server.url());
            server.answer("/service/bank/bank_login_info.ashx", "{\"code\":0,\"Banks\":[{\"bank_id\":5,\"bank_name\":\"交通银行\"}]}");
            new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncImportBankConfig();
        } finally {
            server.close();
        }
        TestUser.storeCard(app, 8, 5, "张三", 902, "2024-01-05", "2024-01-23", "300", "0");
        AdRouteUtil.routeAd(host, reload(), TestUser.ID, TestUser.TOKEN, null, null);

        ShadowActivity.IntentForResult signIn = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BankaMainActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(101, signIn.requestCode);
        assertEquals(5, signIn.intent.getIntExtra("bank_id", 0));
        assertEquals(4, signIn.intent.getIntExtra("flag", 0));
    }

    private UserBankInfo reload() {
        AppGlobal.getInstance().clear();
        ZhangdanApplication.getInstance().ensureUserLoaded();
        return AppGlobal.getInstance().getBills().get(0);
    }
}
