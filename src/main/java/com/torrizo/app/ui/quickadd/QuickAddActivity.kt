/*
 * Opens the quick-add screen, which can be prefilled with a category and an amount in cents from
 * intent extras. The note field shows unless the stored "quickadd_note_enabled" preference is
 * false, and dismissing the screen finishes the activity.
 */
package com.torrizo.app.ui.quickadd

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.torrizo.app.ZhangdanApp
import data.TransactionRepository
import prefs.appPreferences
import quickaddui.QuickAddScreen

class QuickAddActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // 从 Intent 获取预填分类/金额
        val repository = (application as ZhangdanApp).container.repository as TransactionRepository
        // Absent extras yield -1, which is passed to the screen unchanged.
        val categoryId = intent.getLongExtra("extra_category_id", -1L)
        val amountCents = intent.getLongExtra("extra_amount_cents", -1L)
        // Read once here, so a change to this preference takes effect only when the activity is
        // created again.
        val showNoteField = appPreferences(this).getBoolean("quickadd_note_enabled", true)

        setContent {
            QuickAddScreen(
                initialCategoryId = categoryId,
                initialAmountCents = amountCents,
                repository = repository,
                showNoteField = showNoteField,
                onDismiss = { finish() }
            )
        }
    }
}
