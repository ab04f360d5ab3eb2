package com.cytalin.face.livenessdetectionviewsdk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.cytalin.face.livenessdetectionviewsdk.callback.LivenessCallback;
import com.cytalin.face.livenessdetectorsdk.config.DetectorConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartOptions;
import com.cytalin.face.livenessdetectorsdk.prestart.model.FrameInfo;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The controller starts its detection sessions on its init thread. The native engine
 * (libfacial_action) is not part of this build, so loading it fails: the screen hears
 * onInitializeFail with that cause, once, and no success after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LivenessControllerTest {
    private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

    private final LivenessCallback callback = new LivenessCallback() {
        public void onInitializeSucc() { events.add("init"); }
        public void onInitializeFail(Exception e) { events.add(e); }
        public void onPrestartFrame(FrameInfo frameInfo, int frameId) { events.add("prestartFrame"); }
        public void onPrestartSuccess(ActionResult result) { events.add("prestartSuccess"); }
        public void onLivenessResult(ActionResult result) { events.add("passed"); }
        public void onActionResult(int code, ActionResult result) { events.add("result " + code); }
        public void onDetectionProgress(int a, int b, int c, int d) { events.add("progress"); }
        public void onFaceLost(int a, int b, int c, int d) { events.add("faceLost"); }
    };

    @Test
    public void missingNativeEngineIsReportedAsInitFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HandlerThread thread = new HandlerThread("liveness-callbacks");
        thread.start();
        LivenessController controller = new LivenessController(new DetectorConfig(), callback, null,
                new PrestartOptions(), activity, new Handler(thread.getLooper()));

        Object event = events.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(event), event instanceof Exception);
        assertTrue(((Exception) event).getCause() instanceof UnsatisfiedLinkError);
        assertNull(events.poll(1, TimeUnit.SECONDS));
        assertEquals(0, controller.getState());

        controller.release();
        thread.quit();
    }

    @Test
    public void aControllerReleasedAtOnceSetsNothingUpAndReportsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HandlerThread thread = new HandlerThread("liveness-callbacks");
        thread.start();
        Thread.UncaughtExceptionHandler crashes = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> events.add(e));
        try {
            // as the screen's onDestroy does when it is left before the init thread has run
            LivenessController controller = new LivenessController(new DetectorConfig(), callback, null,
                    new PrestartOptions(), activity, new Handler(thread.getLooper()));
            controller.release();

            assertNull(events.poll(2, TimeUnit.SECONDS));
            assertNull(controller.prestartDetector);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashes);
            thread.quit();
        }
    }
}
