package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.torrizo.app.R;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.chart.ChartAnalysisActivity;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.activities.main.MeHelpActivity;
import com.torrizo.app.activities.main.MeSubActivity;
import com.torrizo.app.activities.service.ContactBankListActivity;
import com.torrizo.app.activities.setting.AppSettingActivity;
import com.torrizo.app.global.AppGlobal;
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
import org.robolectric.shadows.ShadowDialog;

/** Area 1, the main shell and its tabs, as the loading screen or the launcher opens it for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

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
    public void theFourTabsEachShowTheirPage() throws Exception {
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();

        String[] tags = {"fragment_zero", "fragment_one", "fragment_two", "fragment_three"};
        int[] buttons = {R.id.RadioButton_Tab_Bill, R.id.RadioButton_Tab_Fortune, R.id.RadioButton_Tab_Service,
                R.id.RadioButton_Tab_Me};
        for (int i = buttons.length - 1; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            AppWait.until("the page after a tap", () -> true);
            for (int j = 0; j < tags.length; j++) {
                Fragment page = main.getSupportFragmentManager().findFragmentByTag(tags[j]);
                assertEquals("tab " + i + ", page " + tags[j], i == j, page.isVisible());
            }
        }
        // a user with a bill gets no add prompt
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aUserWithNoBillIsAskedToAddOneByMail() throws Exception {
        Robolectric.buildActivity(MainFragmentActivity.class).setup();

        assertEquals(MailImportListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServiceTabFetchesItsTilesAndATileOpensItsPage() throws Exception {
        server.answer("/service/sys/get_cfg_service.ashx", "{\"code\":0,\"msg\":\"ok\",\"list\":["
                + "{\"APPID\":1,\"AID\":7,\"STATUS\":1,\"RANK\":2,\"APPTYPE\":1,\"TITLE\":\"联系银行\",\"DESKEY\":\"k1\"},"
                + "{\"APPID\":1,\"AID\":8,\"STATUS\":1,\"RANK\":1,\"APPTYPE\":2,\"TITLE\":\"银联\",\"DESKEY\":\"k2\"}]}");
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        final MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.RadioButton_Tab_Service).performClick();

        // Nothing stored yet: the page offers a retry, which fetches the server's tiles.
        final View page = main.getSupportFragmentManager().findFragmentByTag("fragment_two").getView();
        // the retry view, not its button: the button shows while loading too, before the retry has its listener
        AppWait.until("the retry", () -> page.findViewById(R.id.LinearLayout_Retry).isShown());
        page.findViewById(R.id.Button_Retry).performClick();
        final GridView grid = (GridView) page.findViewById(R.id.GridView_Service_Main);
        AppWait.until("the tiles", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        Views.clickItem(grid, "联系银行");
        assertEquals(ContactBankListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMeTabOpensTheSettingsAndTheAnalysisMenuWhoseRowsOpenTheirScreens() throws Exception {
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.RadioButton_Tab_Me).performClick();
        View page = main.getSupportFragmentManager().findFragmentByTag("fragment_three").getView();

        page.findViewById(R.id.ImageView_Right).performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.me_reportforms_rl).performClick();
        Intent reports = shadowOf(app).getNextStartedActivity();
        MeSubActivity menu = Robolectric.buildActivity(MeSubActivity.class, reports).setup().get();
        Views.clickItem((ListView) menu.findViewById(R.id.ListView_Add_Account), "图表分析");
        assertEquals(ChartAnalysisActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpCopiesTheServiceQqAndOpensQqAndShowsTheQuestionsPage() throws Exception {
        MeHelpActivity help = Robolectric.buildActivity(MeHelpActivity.class).setup().get();

        Views.click(help.getWindow().getDecorView(), app.getString(R.string.me_help_qq));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打开QQ");
        assertEquals("com.tencent.mobileqq", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        Views.click(help.getWindow().getDecorView(), app.getString(R.string.comm_question));
        Intent questions = shadowOf(app).getNextStartedActivity();
        assertEquals(WebAdvertiseActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(TestUser.TOKEN, questions.getStringExtra("token"));
    }
}
