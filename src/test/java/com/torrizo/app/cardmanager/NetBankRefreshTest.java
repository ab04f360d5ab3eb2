package com.torrizo.app.cardmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.controller.NetBankDoLoginAllService;
import com.torrizo.app.cardmanager.controller.SilentNetBankDoLoginService;
import com.torrizo.app.cardmanager.model.RestClient;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.MainThreadEvents;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** Job 3.8: the silent net-bank refresh of a card imported from its e-bank. */
@RunWith(RobolectricTestRunner.class)
public class NetBankRefreshTest {

    private static final String LOGIN = "/netbankgateway/api/v1/engine/silence/login";
    private static final String STATE = "/netbankgateway/api/v1/engine/silence/state";
    private static final String CODE = "/netbankgateway/api/v1/engine/silence/verifycode";

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        MainThreadEvents.reset();
        server = LocalServer.start();
        RestClient.restAdapter = null; // the net-bank service's adapter keeps the address it was built with
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    /** Opens the detail of a card imported from its e-bank (account 9), taps its refresh, and runs the service it starts. */
    private ServiceController<SilentNetBankDoLoginService> refresh(Activity detail) throws Exception {
        // once the bank is synced, the server's cards have the card signed in now
        server.answer("/cardgateway/api/v1/cards", "{\"creditCards\":[" + CardPackageTest.CREDIT + "],\"debitCards\":["
                + CardPackageTest.DEBIT.replace("\"lineId\"", "\"accountId\":9,\"lastLoginState\":1,\"lastLoginTime\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\",\"lineId\"") + "]}");
        detail.findViewById(R.id.bank_card_bottom_layout).performClick();
        return Robolectric.buildService(SilentNetBankDoLoginService.class, startedService(1)).create().startCommand(0, 1);
    }

    private Intent startedService(int mode) {
        Intent start;
        do {
            start = shadowOf(app).getNextStartedService();
        } while (!SilentNetBankDoLoginService.class.getName().equals(start.getComponent().getClassName()));
        assertEquals(mode, start.getIntExtra("running_mode", 0));
        return start;
    }

    private Activity openImportedCard() throws Exception {
        TestUser.syncCards(app, server, CardPackageTest.CREDIT,
                CardPackageTest.DEBIT.replace("\"lineId\"", "\"accountId\":9,\"lineId\""));
        server.answer(STATE, "{\"engineState\":{\"account_id\":9,\"engine_state\":1000,\"rate\":100,\"state_msg\":\"更新完成\"}}");
        final Activity detail = CardPackageTest.openDebitDetail();
        AppWait.until("the card's number", () -> Views.shown(detail).toString().contains("5678"));
        AppWait.tasksEnd();
        startedService(2); // the opened detail polls the card's engine state
        return detail;
    }

    @Test
    public void theRefreshLogsInToTheBankPollsUntilDoneAndReloadsTheCards() throws Exception {
        server.answer(LOGIN, "{\"engineState\":{\"account_id\":9,\"engine_state\":5,\"rate\":30,\"state_msg\":\"登录成功\"}}");
        final Activity detail = openImportedCard();
        final int cardLoads = server.received("/cardgateway/api/v1/cards").size();
        refresh(detail);

        AppWait.until("the sync's end", () -> Views.shown(detail).toString().contains("同步完成"));
        Map<String, String> login = server.received(LOGIN).get(0).params;
        assertEquals("9", login.get("accountId"));
        assertEquals(TestUser.ID, login.get("userId"));
        assertEquals(TestUser.TOKEN, login.get("token"));
        assertEquals("9", server.received(STATE).get(0).params.get("accountId"));
        AppWait.until("the cards reloaded", () -> server.received("/cardgateway/api/v1/cards").size() > cardLoads);
    }

    @Test
    public void theRefreshOfAllBanksLogsInAndPollsUntilTheBanksAreDone() throws Exception {
        TestUser.syncCards(app, server, CardPackageTest.CREDIT,
                CardPackageTest.DEBIT.replace("\"lineId\"", "\"accountId\":9,\"lineId\""));
        server.answer("/netbankgateway/api/v1/engine/login/all",
                "{\"code\":0,\"EngineStates\":[{\"account_id\":9,\"engine_state\":5,\"rate\":30}]}");
        server.answer("/netbankgateway/api/v1/engine/states",
                "{\"code\":0,\"EngineStates\":[{\"account_id\":9,\"engine_state\":1000,\"rate\":100}]}");
        final ServiceController<NetBankDoLoginAllService> service =
                Robolectric.buildService(NetBankDoLoginAllService.class).create().startCommand(0, 1);

        AppWait.until("the service to stop", () -> shadowOf(service.get()).isStoppedBySelf());
        Map<String, String> login = server.received("/netbankgateway/api/v1/engine/login/all").get(0).params;
        assertEquals(TestUser.ID, login.get("userId"));
        assertEquals(TestUser.TOKEN, login.get("token"));
        assertEquals(TestUser.ID, server.received("/netbankgateway/api/v1/engine/states").get(0).params.get("userId"));
    }

    @Test
    public void aBankThatAsksForACodeGetsTheOneTheUserEnters() throws Exception {
        server.answer(LOGIN, "{\"engineState\":{\"account_id\":9,\"engine_state\":18,\"rate\":40,\"state_msg\":\"请输入验证码\"}}");
        server.answer(CODE, "{\"code\":0}");
        final Activity detail = openImportedCard();
        ServiceController<SilentNetBankDoLoginService> service = refresh(detail);
        AppWait.until("the code dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.card_pkg_auth_code_input)).setText("4321");
        dialog.findViewById(R.id.card_pkg_auth_code_next_step).performClick();
        service.withIntent(startedService(3)).startCommand(0, 2);

        AppWait.until("the sync's end", () -> Views.shown(detail).toString().contains("同步完成"));
        Map<String, String> code = server.received(CODE).get(0).params;
        assertEquals("4321", code.get("verifyCode"));
        assertEquals("9", code.get("accountId"));
    }
}
