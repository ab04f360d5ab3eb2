package com.calvator.car.sdk.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.calvator.car.sdk.R;
import com.calvator.car.sdk.activity.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The container screen keeps the location's city; once the page has loaded it gets the bridge, and
 * a call the page queues for the geolocation module comes back to the page's callback with the city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DazeContainerControllerTest {

    @After
    public void tearDown() {
        LocationClient.setLocation(null);
    }

    @Test
    public void pageCallReachesTheModuleAndTheAnswerReachesThePage() throws Exception {
        BDLocation fix = new BDLocation();
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        LocationClient.setLocation(fix);
        String url = "http://127.0.0.1/index.html";
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("url", url)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) activity.findViewById(R.id.daze_web_view);
        ShadowWebView page = shadowOf(webView);
        assertEquals(url, page.getLastLoadedUrl());

        page.getWebViewClient().onPageFinished(webView, url);
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(page.getLastLoadedUrl().endsWith("Daze.register(\"DazeGeolocationModule\",[\"geolocation\"]);"));

        DazeContainerController.JSResultBridge bridge = (DazeContainerController.JSResultBridge) page.getJavascriptInterface("DazeBridge");
        bridge.fetchQueue("[{\"className\":\"DazeGeolocationModule\",\"methodName\":\"geolocation\",\"callbackId\":\"1\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:Daze.callback(\"1\",{\"city\":\"深圳\",\"provience\":\"广东\"},false)", page.getLastLoadedUrl());
    }
}
