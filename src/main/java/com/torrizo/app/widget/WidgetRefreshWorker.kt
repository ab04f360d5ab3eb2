/*
 * Background work that refreshes widgets through WidgetRefresher, but only when at least one
 * MonthTodayWidgetProvider instance is placed. With no instance placed it returns success without
 * refreshing.
 */
package com.torrizo.app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import widgetsync.WidgetRefresher

class WidgetRefreshWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val appContext = applicationContext
        // 刷新所有 Widget 实例
        val componentName = ComponentName(appContext, MonthTodayWidgetProvider::class.java)
        val manager = AppWidgetManager.getInstance(appContext)
        val ids = manager.getAppWidgetIds(componentName)
        // Returning success rather than failure here means WorkManager does not retry when no
        // widgets exist.
        if (ids.isEmpty()) return Result.success()

        WidgetRefresher.refresh(appContext)
        return Result.success()
    }
}
