package com.torrizo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the app in its host, Robolectric, and does the host's part: Robolectric creates the application
 * the manifest names; this class starts the manifest's MAIN/LAUNCHER activity, then runs the main looper,
 * the services and activities the app starts, and its background threads until the app settles; it
 * prints the activity in front with the texts its window shows, writes the window to target/start.png and
 * prints the warnings and errors the app logged on the way.
 * Not run with the tests: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", application = ZhangdanApplication.class)
public class AppStart {

    /** The activities the app has started, the one in front last. */
    static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    static final List<ServiceController<? extends Service>> services = new ArrayList<>();

    /** The application the lists belong to (an earlier test leaves its own). */
    static Application owner;

    /** A crash of the app's threads during launch() or settle(). */
    static volatile Throwable crash;

    @Test
    public void start() throws Exception {
        Activity front = launch();
        System.out.println("in front: " + front.getClass().getName());
        for (String text : texts(front.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println("  " + text);
        }
        File png = writePng(front, new File("target/start.png"));
        System.out.println("window: " + png.getPath());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type >= Log.WARN) {
                System.out.println("app log " + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
            }
        }
    }

    /** Starts the launcher and returns the activity in front once the app has moved on from it. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        activities.clear();
        services.clear();
        // As Android's runtime does before the app's own handler, a crash of a thread is logged with its
        // stack trace. The app's CrashHandler would then end the process, here the JVM and the tests after
        // this one: the start (settle) fails with the crash instead.
        crash = null;
        final Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            e.printStackTrace();
            if (appHandler instanceof CrashHandler) {
                crash = e;
            } else if (appHandler != null) {
                appHandler.uncaughtException(thread, e);
            }
        });
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        app.startActivity(main.setClassName(app, launcher.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle(app.getClassLoader().loadClass(launcher.activityInfo.name));
    }

    /**
     * Runs the app in steps of 100 ms of its clock, each giving background threads time, until an activity
     * other than one of the class left is in front and stays there for 3 s with no AsyncTask running;
     * returns that activity.
     */
    public static Activity settle(Class<?> left) throws Exception {
        Activity front = null;
        int still = 0;
        for (int step = 0; step < 600 && still < 30; step++) {
            Activity now = step(RuntimeEnvironment.getApplication());
            if (crash != null) {
                throw new IllegalStateException("the app crashed", crash);
            }
            ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            boolean idle = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty();
            still = now == front && !left.isInstance(now) && idle ? still + 1 : 0;
            front = now;
        }
        if (front == null || left.isInstance(front)) {
            throw new IllegalStateException("the app did not move on from " + left.getName() + ": " + front);
        }
        return front;
    }

    /** One step: starts what the app asked for, runs 100 ms of the main looper, closes what finished. */
    static Activity step(Application app) throws Exception {
        if (owner != app) {
            activities.clear();
            services.clear();
            owner = app;
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = Robolectric.buildService(
                    app.getClassLoader().loadClass(intent.getComponent().getClassName()).asSubclass(Service.class),
                    intent).create().startCommand(0, services.size() + 1);
            services.add(service);
        }
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null || !app.getPackageName().equals(target.activityInfo.packageName)) {
                System.out.println("(an activity outside the app: " + intent + ")");
                continue;
            }
            if (!activities.isEmpty()) {
                activities.get(activities.size() - 1).pause().stop();
            }
            System.out.println("started: " + target.activityInfo.name);
            activities.add(Robolectric.buildActivity(
                    app.getClassLoader().loadClass(target.activityInfo.name).asSubclass(Activity.class),
                    intent).setup());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(10);
        for (ServiceController<? extends Service> service : new ArrayList<>(services)) {
            if (shadowOf(service.get()).isStoppedBySelf()) {
                services.remove(service);
                service.destroy();
            }
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get().isFinishing()) {
                boolean wasFront = i == activities.size() - 1;
                ActivityController<? extends Activity> done = activities.remove(i);
                (wasFront ? done.pause().stop() : done).destroy();
                if (wasFront && !activities.isEmpty()) {
                    activities.get(activities.size() - 1).restart().resume();
                }
            }
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** The texts (or, when empty, the hints) of the text views the window shows, in layout order. */
    public static List<String> texts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                out.add(shown.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Draws the activity's window with the native graphics into a PNG file. */
    public static File writePng(Activity activity, File file) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
