package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torrizo.app.R;
import com.torrizo.app.activities.service.PangLiCaiActivity;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;
import com.torrizo.app.activities.yqs.MoneyTreeFragment;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.util.ServiceNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/** Jobs 6.8 (partner wealth page, SN 18) and 6.9 (the money tree's configured items). */
@RunWith(RobolectricTestRunner.class)
public class WealthPagesTest extends WealthTest {

    @Test
    public void serviceCode18OpensTheWealthPageWhichGetsTheUserThroughItsBridge() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceNavigator.dispatchAction(host, 18, null, TestUser.ID, TestUser.TOKEN);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PangLiCaiActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(PangLiCaiActivity.class, intent).setup().get();
        WebView web = findWeb(page.getWindow().getDecorView());
        assertEquals(ApiUrls.baseUrl + "/licai/index.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("licai");
        Method getUserInfo = bridge.getClass().getMethod("getUserInfo", String.class);
        getUserInfo.setAccessible(true);
        getUserInfo.invoke(bridge, "onUser");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        String callback = shadowOf(web).getLastLoadedUrl();
        assertTrue(callback, callback.startsWith("javascript:PGCallback(\"onUser\",") && callback.contains(TestUser.ID)
                && callback.contains(TestUser.TOKEN));
    }

    @Test
    public void theMoneyTreeFetchesItsItemsOnRetryAndAnItemOpensItsPage() throws Exception {
        server.answer("/service/sys/get_cft_moneytree.ashx", "{\"code\":0,\"list\":[{\"APPID\":1,\"APPTYPE\":201,\"STATUS\":1,"
                + "\"RANK\":1,\"TITLE\":\"基金定投\",\"CONTENTS\":\"每月100元起\",\"LINKURL\":\"http://127.0.0.1/fund.html\",\"DESKEY\":\"MT1\"}]}");
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoneyTreeFragment tree = new MoneyTreeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tree).commitNow();
        // the retry view, not its button: the button shows while loading too, before the retry has its listener
        AppWait.until("the retry view (nothing stored yet)", new Callable<Boolean>() {
            public Boolean call() {
                return host.findViewById(R.id.LinearLayout_Retry).isShown();
            }
        });

        host.findViewById(R.id.Button_Retry).performClick();
        Pages.untilHeld(host.getWindow().getDecorView(), "基金定投");
        assertEquals(TestUser.TOKEN, server.received("/service/sys/get_cft_moneytree.ashx").get(0).params.get("token"));

        Views.click(host.getWindow().getDecorView(), "基金定投");
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(ThirdPartyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/fund.html", page.getStringExtra("extra_url"));
    }

    private static WebView findWeb(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
