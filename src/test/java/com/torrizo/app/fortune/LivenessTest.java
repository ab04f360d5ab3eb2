package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.yituliveness.ui.SampleLivenessActivity;
import com.torrizo.app.yituliveness.ui.YituLivenessDetectResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Job 11.10's liveness step. The native face engine is not in this build, so the capture screen can only
 * report that the engine did not start; the result screen checks a kept package with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessTest extends WealthTest {

    private static void waitFinished(final Activity page) throws Exception {
        AppWait.until(page.getClass().getSimpleName() + " closes", new Callable<Boolean>() {
            public Boolean call() {
                return page.isFinishing();
            }
        });
    }

    @Test
    public void withNoEngineTheCaptureScreenClosesWithTheInitFailure() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SampleLivenessActivity.class)
                .putExtra("username", "LIVENESS_ONLY");

        Activity capture = Robolectric.buildActivity(SampleLivenessActivity.class, intent).setup().get();
        waitFinished(capture);

        assertEquals(SampleLivenessActivity.RESULT_INIT_FAILED, shadowOf(capture).getResultCode());
    }

    @Test
    public void aPackageThePageKeptIsCheckedWithTheServerAndAPassAnswersOk() throws Exception {
        server.answer("/livenessgateway/api/v1/yitu/liveness", "{\"code\":\"0\",\"result\":{\"pass\":1}}");
        ZhangdanApplication.getInstance().putCacheObject(SampleLivenessActivity.PACKAGE_CACHE_KEY, new byte[] {1, 2, 3});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YituLivenessDetectResultActivity.class)
                .putExtra("is_success", true);

        Activity result = Robolectric.buildActivity(YituLivenessDetectResultActivity.class, intent).setup().get();
        Pages.untilShown(result, result.getString(R.string.detect_success));
        assertEquals(1, server.received("/livenessgateway/api/v1/yitu/liveness").size());
        assertTrue(server.received("/livenessgateway/api/v1/yitu/liveness").get(0).body.length() > 0);
        Views.click(result.getWindow().getDecorView(), result.getString(R.string.done));

        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
    }

    @Test
    public void aFailedRunOffersARetryWhichAsksForAnotherCapture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YituLivenessDetectResultActivity.class)
                .putExtra("is_success", false);
        Activity result = Robolectric.buildActivity(YituLivenessDetectResultActivity.class, intent).setup().get();

        Views.click(result.getWindow().getDecorView(), result.getString(R.string.liveness_retry));

        assertEquals(YituLivenessDetectResultActivity.RESULT_RETRY, shadowOf(result).getResultCode());
    }
}
