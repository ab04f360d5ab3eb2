/*
 * Home-screen widget provider that handles updates, option changes and four custom broadcast
 * actions. onUpdate and onAppWidgetOptionsChanged both delegate each widget id to a_2.p. For the
 * toggles, onReceive flips the month_type or today_remaining_mode preference and rebuilds every
 * widget of this provider through MonthTypeBuilder or RemainingModeBuilder. For ACTION_NEXT and
 * ACTION_PREV it rebuilds with PageSwitchBuilder and flips the page. Per-widget failures are
 * logged and skipped.
 */
package com.torrizo.app.widget;

import C2.H_2;
import C2.z_2;

import F1.a_2;

import H2.e_2;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import h2.i_2;

import kotlin.jvm.internal.Intrinsics;

import m0.c_2;

import widgets.PageSwitchBuilder;
import widgets.MonthTypeBuilder;
import widgets.RemainingModeBuilder;

public final class MonthTodayWidgetProvider extends AppWidgetProvider {
    public static final e_2 scope = z_2.a(c_2.N(z_2.c(), H_2.b));

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle bundle) {
        a_2.p(context, appWidgetManager, appWidgetId);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super runs first so the standard widget broadcasts still reach onUpdate and the other
        // callbacks; the custom actions are handled after it.
        super.onReceive(context, intent);
        String action = intent.getAction();
        // The hash test is only a fast filter, and equals decides. With month_type absent the
        // default 0 becomes 1, and 1 becomes 0, since the stored value is 1 minus the old one.
        if (action != null && action.hashCode() == -1842734051 && action.equals("com.torrizo.app.widget.ACTION_TOGGLE_TYPE")) {
            int monthType = 1 - a_2.q(context).getInt("month_type", 0);
            a_2.q(context).edit().putInt("month_type", monthType).apply();
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, MonthTodayWidgetProvider.class);
            int[] appWidgetIds = manager.getAppWidgetIds(componentName);
            // Every instance of this provider is rebuilt; a Throwable from one widget is logged
            // and the loop goes on to the next. After each update the collection view with that ID
            // is told its data changed.
            for (int appWidgetId : appWidgetIds) {
                try {
                    manager.updateAppWidget(appWidgetId, (RemoteViews) z_2.x(i_2.d, new MonthTypeBuilder(context, appWidgetId, null)));
                    manager.notifyAppWidgetViewDataChanged(appWidgetId, 2131165246);
                } catch (Throwable e) {
                    Log.e("MonthTodayWidget", "type switch failed", e);
                }
            }
        } else if (action != null) {
            // Hash codes pair with actions as 565505819 for ACTION_NEXT, 565577307 for ACTION_PREV
            // and 1237761747 for ACTION_TOGGLE_REMAINING; any other action, or a hash match whose
            // string differs, returns without effect.
            int hashCode = action.hashCode();
            if (hashCode != 565505819) {
                if (hashCode != 565577307) {
                    if (hashCode != 1237761747) {
                        return;
                    }
                    if (action.equals("com.torrizo.app.widget.ACTION_TOGGLE_REMAINING")) {
                        int remainingMode = a_2.q(context).getInt("today_remaining_mode", 0);
                        // Any stored value other than 1 or 2 counts as 0; then 1 and 2 both go to
                        // 0 and 0 goes to 1: absent gives 1, 1 gives 0, 2 gives 0, 7 gives 1.
                        if (remainingMode != 1 && remainingMode != 2) {
                            remainingMode = 0;
                        }
                        if (remainingMode == 1 || remainingMode == 2) {
                            remainingMode = 0;
                        } else {
                            remainingMode = 1;
                        }
                        a_2.q(context).edit().putInt("today_remaining_mode", remainingMode).apply();
                        AppWidgetManager manager = AppWidgetManager.getInstance(context);
                        ComponentName componentName = new ComponentName(context, MonthTodayWidgetProvider.class);
                        int[] appWidgetIds = manager.getAppWidgetIds(componentName);
                        for (int appWidgetId : appWidgetIds) {
                            // Only the views are replaced here; no data-changed notice is sent,
                            // unlike the type toggle.
                            try {
                                manager.updateAppWidget(appWidgetId, (RemoteViews) z_2.x(i_2.d, new RemainingModeBuilder(context, appWidgetId, null)));
                            } catch (Throwable e) {
                                Log.e("MonthTodayWidget", "remaining switch failed", e);
                            }
                        }
                        return;
                    }
                    return;
                } else if (!action.equals("com.torrizo.app.widget.ACTION_PREV")) {
                    return;
                }
            } else if (!action.equals("com.torrizo.app.widget.ACTION_NEXT")) {
                return;
            }
            // Both page actions reach this shared block; the action is read again to choose
            // showNext or showPrevious on the view with that ID, applied to the freshly built
            // views before each update.
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, MonthTodayWidgetProvider.class);
            int[] appWidgetIds = manager.getAppWidgetIds(componentName);
            for (int appWidgetId : appWidgetIds) {
                try {
                    RemoteViews remoteViews = (RemoteViews) z_2.x(i_2.d, new PageSwitchBuilder(context, appWidgetId, null));
                    if (Intrinsics.areEqual(intent.getAction(), "com.torrizo.app.widget.ACTION_NEXT")) {
                        remoteViews.showNext(2131165299);
                    } else {
                        remoteViews.showPrevious(2131165299);
                    }
                    manager.updateAppWidget(appWidgetId, remoteViews);
                } catch (Throwable e) {
                    Log.e("MonthTodayWidget", "switch failed", e);
                }
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array does nothing.
        for (int appWidgetId : appWidgetIds) {
            a_2.p(context, appWidgetManager, appWidgetId);
        }
    }
}
