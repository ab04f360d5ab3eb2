/*
 * Shows the edit screen for one transaction, using the repository from the application container
 * and the ID from the launch intent. The screen's back navigation finishes the activity.
 */
package com.torrizo.app.ui.edit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.torrizo.app.ZhangdanApp
import data.TransactionRepository
import editui.EditTransactionScreen

/**
 * 编辑交易 Activity
 *
 * 通过 extra_transaction_id 接收要编辑的交易 ID
 */
class EditTransactionActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val repository = (application as ZhangdanApp).container.repository as TransactionRepository
        // A missing extra and a null intent both yield -1, which is passed to the screen
        // unchanged.
        val transactionId = intent?.getLongExtra("extra_transaction_id", -1L) ?: -1L

        setContent {
            EditTransactionScreen(
                transactionId = transactionId,
                repository = repository,
                onNavigateBack = { finish() }
            )
        }
    }
}
