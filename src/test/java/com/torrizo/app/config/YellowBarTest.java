package com.torrizo.app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.config.model.YellowBarStore;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The server-configured notice (yellow bar) on the bills tab of the main screen (7.5). */
@RunWith(RobolectricTestRunner.class)
public class YellowBarTest {

    private static final String CONFIG = "/configcenter-web/mortgage/configinfo.do";

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd(); // the bills' refresh the main screen started ends before the user logs out
        server.close();
        TestUser.logout();
    }

    private Activity launchWithNotice(String item) throws Exception {
        server = LocalServer.start();
        server.answer(CONFIG, "{\"code\":0,\"result\":[" + item + "]}");
        AppPreferences.setNewVersionGuide(app, 1);
        TestUser.login(app);
        // (with no card the main screen opens the mail import over itself)
        TestUser.storeCard(app, 501, 3, "张三", 7001, "2099-05-05", "2099-05-23", "3200", "0");
        return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
    }

    @Test
    public void theBillsTabShowsTheServersNoticeUntilTheUserClosesIt() throws Exception {
        Activity main = launchWithNotice("{\"type\":1,\"autoId\":71,\"appType\":1,\"desKey\":\"n71\","
                + "\"descText\":\"还款日有调整\",\"linkText\":\"查看\",\"linkUrl\":\"http://127.0.0.1/notice\"}");
        View bar = main.findViewById(R.id.ub_yellow_dialog_config);
        AppWait.until("the notice bar", () -> bar.getVisibility() == View.VISIBLE);

        assertEquals("还款日有调整 查看",
                ((TextView) main.findViewById(R.id.ub_yellow_dialog_config_txt)).getText().toString());
        assertEquals(TestUser.ID, server.received(CONFIG).get(0).params.get("userId"));
        main.findViewById(R.id.ub_yellow_dialog_config_close).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(YellowBarStore.isItemShown("71")); // not shown again
    }

    @Test
    public void closingTheLastNoticeNotClosedBeforeHidesTheBar() throws Exception {
        TestUser.login(app);
        YellowBarStore.saveItemShown("73", true); // closed on an earlier day
        Activity main = launchWithNotice("{\"type\":1,\"autoId\":73,\"appType\":1,\"desKey\":\"n73\","
                + "\"descText\":\"旧通知\",\"linkText\":\"查看\",\"linkUrl\":\"http://127.0.0.1/old\"},"
                + "{\"type\":1,\"autoId\":74,\"appType\":1,\"desKey\":\"n74\","
                + "\"descText\":\"新通知\",\"linkText\":\"查看\",\"linkUrl\":\"http://127.0.0.1/new\"}");
        View bar = main.findViewById(R.id.ub_yellow_dialog_config);
        AppWait.until("the notice bar", () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("新通知 查看", ((TextView) main.findViewById(R.id.ub_yellow_dialog_config_txt)).getText().toString());

        main.findViewById(R.id.ub_yellow_dialog_config_close).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aDialogNoticeOpensItsPageFromItsButton() throws Exception {
        Activity main = launchWithNotice("{\"type\":2,\"autoId\":72,\"appType\":1,\"desKey\":\"n72\",\"dialogTitle\":\"新功能\","
                + "\"contentTitle\":\"账单分期\",\"descText\":\"现在可以分期\",\"linkText\":\"去看看\","
                + "\"linkUrl\":\"http://127.0.0.1/fenqi\"}");
        AppWait.until("the notice dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals("新功能", ((TextView) dialog.findViewById(R.id.index_dialog_title)).getText().toString());
        dialog.findViewById(R.id.index_dialog_ok).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();

        assertEquals(CommWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/fenqi", page.getStringExtra("url"));
        assertTrue(YellowBarStore.isItemShown("72"));
    }
}
