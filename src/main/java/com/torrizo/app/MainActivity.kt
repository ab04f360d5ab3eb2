/*
 * Hosts the main Compose screen and keeps the selected tab in observable state, which is set from
 * the "extra_start_tab" extra both at launch and on later intents. Each start asks WidgetRefresher
 * for a widget refresh, at most once every 30 seconds.
 */
package com.torrizo.app

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableIntStateOf
import data.TransactionRepository
import mainui.MainScreen
import widgetsync.WidgetRefresher

class MainActivity : ComponentActivity() {

    // 持有 tab 状态，通过 onNewIntent 更新
    val tabState = mutableIntStateOf(0)
    /**
     * Starts at 0 while elapsedRealtime counts from boot, so the first onStart refreshes unless
     * the device booted under 30 s ago.
     */
    private var lastStartTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // 读取初始跳转 tab
        val initialTab = intent?.getIntExtra("extra_start_tab", 0) ?: 0
        tabState.intValue = initialTab

        val repository = (application as ZhangdanApp).container.repository as TransactionRepository
        setContent {
            MainScreen(repository = repository, activity = this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // 收到新 Intent 时更新 tab
        val targetTab = intent.getIntExtra("extra_start_tab", tabState.intValue)
        tabState.intValue = targetTab
    }

    override fun onStart() {
        super.onStart()
        // 冷启动和从后台恢复都触发，配合 30s 去抖
        val now = SystemClock.elapsedRealtime()
        // Example: a start at 100000 ms followed by one at 120000 ms gives a 20000 ms gap, so
        // there is no refresh; a start at 131000 ms gives 31000 ms and refreshes.
        if (now - lastStartTime > 30_000L) {
            lastStartTime = now
            WidgetRefresher.requestRefresh(this)
        }
    }
}
