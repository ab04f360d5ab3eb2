package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.alnevio.android.netkit.data.client.RpApiClient;
import com.torrizo.app.R;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;
import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.fortune.flowrecord.FlowRecordMainActivity;
import com.torrizo.app.fortune.homepage.ui.FortuneHomePageFragment;
import com.torrizo.app.fortune.openaccount.ui.VerifyIdentityActivity;
import com.torrizo.app.fortune.withdrawal.ui.index.WithdrawalActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;

/** Job 1.5, the fortune tab: the wealth status, the assets, the configured grid and the entries, as tab 1 shows them. */
@RunWith(RobolectricTestRunner.class)
public class FortuneTabTest extends WealthTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        RpApiClient.endpoint = server.url();
    }

    /** Adds the tab as the main screen does and makes it the tab on screen. */
    private FortuneHomePageFragment showTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FortuneHomePageFragment tab = new FortuneHomePageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "fragment_one").commitNow();
        tab.setUserVisible(true);
        tab.onResume();
        return tab;
    }

    @Test
    public void anOpenAccountShowsItsAssetsAndTheConfiguredGrid() throws Exception {
        server.answerCommand("B000003", "{\"code\":\"0\",\"result\":{\"state\":1,\"pagetwo\":{\"fundall\":\"1234.56\","
                + "\"earnyestoday\":\"1.23\",\"fundpot\":\"100.00\",\"feepot\":\"2\",\"fundrpb\":\"1134.56\",\"feerpbyestoday\":\"0.5\"}}}");
        server.answer("/configcenter-web/fortune/getAll.do", "{\"code\":0,\"result\":{\"List\":[[{\"appType\":201,"
                + "\"title\":\"安全保障\",\"subTitle\":\"资金安全\",\"linkUrl\":\"http://127.0.0.1/safe.html\",\"deskey\":\"K1\"}]],\"Banners\":[]}}");

        showTab();
        Pages.untilShown(host, "1234.56");
        Pages.untilHeld(host.getWindow().getDecorView(), "安全保障");

        assertTrue(Views.shown(host).contains("1.23"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.head_has_account_layout).getVisibility());
        assertEquals(TestUser.ID, server.received("/configcenter-web/fortune/getAll.do").get(0).params.get("user_id"));

        host.findViewById(R.id.fortune_home_total_money_text_view).performClick();
        Intent records = shadowOf(host).getNextStartedActivity();
        assertEquals(FlowRecordMainActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("type_fund_total", records.getStringExtra("fundtype"));

        Views.click(host.getWindow().getDecorView(), "安全保障");
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(ThirdPartyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/safe.html", page.getStringExtra("extra_url"));

        host.findViewById(R.id.insurance_layout).performClick();
        Intent safety = shadowOf(host).getNextStartedActivity();
        assertEquals(ThirdPartyWebActivity.class.getName(), safety.getComponent().getClassName());
        assertTrue(safety.getStringExtra("extra_url").endsWith("/h5/safety/index.html"));
    }

    @Test
    public void theWithdrawEntryGoesThroughTheAccountGateToTheWithdrawalWithTheTotal() throws Exception {
        server.answerCommand("B000003", "{\"code\":\"0\",\"result\":{\"state\":1,\"pagetwo\":{\"fundall\":\"1234.56\"}}}");
        server.answerCommand("B000077", "{\"code\":\"0\",\"result\":{\"list\":[]}}");
        server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":true,\"withdrawstep\":true,\"paypwdstep\":true}}");
        showTab();
        Pages.untilShown(host, "1234.56");

        host.findViewById(R.id.withdraw_layout).performClick();
        final Intent[] started = new Intent[1];
        AppWait.until("the withdrawal page", new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(host).getNextStartedActivity();
                return started[0] != null;
            }
        });

        assertEquals(WithdrawalActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(1234.56, started[0].getDoubleExtra("total_money", 0), 0.001);
        server.lastData("B000077");
    }

    @Test
    public void theStoredNewsShowAndATapOpensItsPage() throws Exception {
        server.answerCommand("B000003", "{\"code\":\"0\",\"result\":{\"state\":1,\"pagetwo\":{\"fundall\":\"1234.56\"}}}");
        HotNew news = new HotNew(); // as the hot-news sync stores it (HotNewApi: Type is the sort order)
        news.setAutoId(5);
        news.setSortOrder(HotNew.defaultFlag);
        news.setTitle("理财快讯");
        news.setActionType(1);
        news.setActionValue("http://127.0.0.1/news.html");
        news.setCreateTime("2016-05-01 10:00:00");
        HotNewDao.saveHotNews(RuntimeEnvironment.getApplication(), Collections.singletonList(news));

        showTab();
        final TextSwitcher switcher = (TextSwitcher) host.findViewById(R.id.fortune_home_news_switcher);
        AppWait.until("the news", new Callable<Boolean>() {
            public Boolean call() {
                return "理财快讯".equals(((TextView) switcher.getCurrentView()).getText().toString()) && switcher.isShown();
            }
        });
        host.findViewById(R.id.fortune_home_news).performClick();

        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(CommWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news.html", page.getStringExtra("url"));
    }

    @Test
    public void withNoAccountTheBannersShowAndOneOpensTheAccountGate() throws Exception {
        server.answerCommand("B000003", "{\"code\":\"0\",\"result\":{\"state\":2}}");
        server.answer("/configcenter-web/fortune/getAll.do", "{\"code\":0,\"result\":{\"List\":[],\"Banners\":[{\"appType\":9,"
                + "\"title\":\"开户送红包\",\"deskey\":\"B1\"}]}}");
        server.answerCommand("B000079", "{\"code\":0,\"result\":{\"realname\":false,\"withdrawstep\":false,\"paypwdstep\":false}}");
        server.answerCommand("B000230", "{\"code\":\"0\",\"result\":{\"name\":\"张三\",\"identity\":\"\",\"mobile\":\"13800000000\"}}");
        showTab();
        final android.view.ViewGroup banners = (android.view.ViewGroup) host.findViewById(R.id.fortune_home_no_account_view_pager);
        AppWait.until("the banner", new Callable<Boolean>() {
            public Boolean call() {
                return host.findViewById(R.id.head_no_account_layout).isShown() && banners.getChildCount() == 1;
            }
        });

        banners.getChildAt(0).performClick();
        final Intent[] started = new Intent[1];
        AppWait.until("the gate's first step", new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(host).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(VerifyIdentityActivity.class.getName(), started[0].getComponent().getClassName());
    }

}
