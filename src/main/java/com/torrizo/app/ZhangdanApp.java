/*
 * Sets up the application process. onCreate builds the AppContainer that getContainer hands out
 * and touches the shared IoDispatchers scope. It then schedules a periodic WidgetRefreshWorker
 * request every six hours under the name widget_refresh, and finally launches StartupRefreshBlock
 * in appScope. The interval and flex are checked against 15-minute and 5-minute floors before
 * being written into the request's work spec, and a warning is logged when a value is adjusted.
 * getContainer must not be called before onCreate has run.
 */
package com.torrizo.app;

import C2.H_2;
import C2.z_2;

import E1.E_2;
import E1.F;
import E1.x_2;
import E1.y_2;

import F1.v_2;

import H2.e_2;

import N1.o_2;

import android.app.Application;

import com.torrizo.app.widget.WidgetRefreshWorker;

import container.AppContainer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import m.r_2;

import m0.c_2;

import startup.StartupRefreshBlock;

import widgets.IoDispatchers;

public final class ZhangdanApp extends Application {
    /**
     * Scope held by the application and used at the end of onCreate to run the startup refresh
     * block.
     */
    public final e_2 appScope = z_2.a(c_2.N(z_2.c(), H_2.a));
    public AppContainer container;

    /**
     * Returns the container set in onCreate; called earlier, the field is still null and the
     * Kotlin runtime helper throws, so the trailing throw null is never reached.
     */
    public final AppContainer getContainer() {
        AppContainer appContainer = this.container;
        if (appContainer != null) {
            return appContainer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("container");
        throw null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.container = new AppContainer(this);
        // Reading the shared scope makes sure it is initialized at startup.
        e_2 ioScope = IoDispatchers.scope;
        TimeUnit timeUnit = TimeUnit.HOURS;
        F periodicWorkRequestBuilder = new y_2(WidgetRefreshWorker.class, 1);
        // Worked value: 6 hours is 21,600,000 ms, above the 900,000 ms floor, so the interval
        // becomes 21,600,000, flex is raised from its 900,000 default to 21,600,000, and none of
        // the warnings below fire.
        long millis = timeUnit.toMillis(6);
        o_2 workSpec = (o_2) periodicWorkRequestBuilder.b;
        String tag = o_2.y;
        // Interval is kept at 15 minutes or more, flex at 5 minutes or more and no larger than the interval.
        long flexMillis = 900000;
        if (millis < 900000) {
            x_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        long intervalMillis;
        if (millis < 900000) {
            intervalMillis = 900000;
        } else {
            intervalMillis = millis;
        }
        if (millis >= 900000) {
            flexMillis = millis;
        }
        if (intervalMillis < 900000) {
            x_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        if (intervalMillis < 900000) {
            intervalMillis = 900000;
        }
        // h is stored before the flex checks because they and the r_2.f call read it as the upper
        // limit.
        workSpec.h = intervalMillis;
        if (flexMillis < 300000) {
            x_2.d().g(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (flexMillis > workSpec.h) {
            x_2.d().g(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
        }
        workSpec.i = r_2.f(flexMillis, 300000, workSpec.h);
        // The built request is submitted as a one-element list under the name widget_refresh,
        // carrying the interval and flex written into workSpec above.
        new F1.r_2(v_2.i0(this), "widget_refresh", 2, Collections.singletonList((E_2) periodicWorkRequestBuilder.b()), 0).R();
        z_2.u(this.appScope, null, 0, new StartupRefreshBlock(this, null), 3);
    }
}
