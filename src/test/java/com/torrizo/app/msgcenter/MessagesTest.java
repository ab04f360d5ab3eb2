package com.torrizo.app.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.db.dao.TabStateDao;
import com.torrizo.app.data.model.MainTabRedPointInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.msgcenter.ui.MsgCenterActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Area 7, messages and notices: the message centre and the unread marks, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void freshProcess() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
    }

    @After
    public void stop() throws Exception {
        AppWait.tasksEnd();
        server.close();
        AppGlobal.getInstance().clear();
    }

    @Test
    public void theMessageCentreFetchesTheNoticesAndShowsThemOnItsNoticesPage() throws Exception {
        long created = System.currentTimeMillis() - 60000;
        server.answerCommand("NOTICE000001", "{\"code\":\"0\",\"msg\":\"ok\",\"result\":{\"notices\":[{\"autoid\":\"n1\","
                + "\"userid\":1001,\"type\":1,\"state\":0,\"isRead\":0,\"isDelete\":0,\"title\":\"还款提醒\","
                + "\"content\":\"招商银行账单明天到期\",\"urltype\":\"0\",\"createtime\":" + created + ","
                + "\"lastmodifytime\":" + created + "}]}}");
        server.answerCommand("NOTICE000002", "{\"code\":0,\"result\":{\"unread\":1}}");

        final MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        centre.findViewById(R.id.msg_notic_2).performClick();

        AppWait.until("the notice is shown", () -> Views.shown(centre).contains("招商银行账单明天到期"));
        assertTrue(Views.shown(centre).contains("还款提醒"));
        assertTrue(server.lastData("NOTICE000001").contains("\"userId\":\"1001\""));

        // Leaving marks everything read on the server and clears the red marks.
        centre.finish();
        AppWait.until("all marked read", () -> server.received("/notice/notice_cmd/xv.htm").stream()
                .anyMatch(request -> "NOTICE000003".equals(request.command())));
        assertEquals(0, AppPreferences.getMsgCenterRedKey(app));
    }

    @Test
    public void theHotNewsTheDownloadSyncedShowOnTheMessageCentresFirstPageAndATapOpensItsPage() throws Exception {
        server.answer("/service/hotnews/get_hotnews.ashx", "{\"code\":0,\"content\":["
                + "{\"AutoId\":5,\"IsHot\":0,\"Status\":1,\"ActionType\":1,\"ActionValue\":\"http://127.0.0.1/news.html\","
                + "\"Title\":\"新卡开卡有礼\",\"ImgUrl\":\"\"},{\"AutoId\":6,\"IsHot\":1,\"Status\":1,\"ActionType\":1,"
                + "\"ActionValue\":\"http://127.0.0.1/banner.html\",\"Title\":\"刷卡返现\",\"ImgUrl\":\"\"}]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncHotNews(TestUser.ID, TestUser.TOKEN);

        final MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();

        AppWait.until("the news is shown", () -> Views.shown(centre).contains("新卡开卡有礼"));
        Views.click(centre.getWindow().getDecorView(), "新卡开卡有礼");
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(CommWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news.html", page.getStringExtra("url"));
        // the banner above the list (a hot item) opens its page too
        ((ViewGroup) centre.findViewById(R.id.ViewPager)).getChildAt(0).performClick();
        assertEquals("http://127.0.0.1/banner.html", shadowOf(centre).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aTabTheServerMarksShowsItsRedDotUntilItIsTapped() throws Exception {
        server.answer("/service/sys/get_cfg_redpoint.ashx", "{\"code\":0,\"msg\":\"ok\",\"result\":["
                + "{\"Position\":2,\"IsRed\":1,\"LastModifyTime\":\"2024-01-01 10:00:00\"}]}");
        new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncAlerts();
        TestUser.addCreditCard(app, 11, 21, "1200.00");

        final MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        final View serviceTab = main.findViewById(R.id.RadioButton_Tab_Service);
        AppWait.until("the service tab's dot", () -> Integer.valueOf(1).equals(serviceTab.getTag()));

        serviceTab.performClick();
        List<MainTabRedPointInfo> states = TabStateDao.getAllTabStates(app);
        assertEquals(2, states.get(0).getIndex());
        assertEquals(0, states.get(0).getState());
    }

    @Test
    public void theBankTabShowsTheServersYellowBarNotice() throws Exception {
        server.answer("/configcenter-web/mortgage/configinfo.do", "{\"code\":0,\"result\":[{\"type\":1,\"autoId\":3,"
                + "\"descText\":\"信用卡还款日临近\",\"linkText\":\"去看看\",\"linkUrl\":\"http://127.0.0.1/notice\",\"appType\":200}]}");
        TestUser.addCreditCard(app, 11, 21, "1200.00");

        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        final View bar = main.findViewById(R.id.ub_yellow_dialog_config);
        final TextView text = (TextView) main.findViewById(R.id.ub_yellow_dialog_config_txt);
        AppWait.until("the yellow bar", () -> bar.getVisibility() == View.VISIBLE && text.getText().length() > 0);

        assertEquals("信用卡还款日临近 去看看", text.getText().toString());
        assertEquals(TestUser.ID, server.received("/configcenter-web/mortgage/configinfo.do").get(0).params.get("userId"));
    }
}
