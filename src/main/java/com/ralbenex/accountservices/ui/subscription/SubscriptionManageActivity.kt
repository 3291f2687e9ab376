/*
 * Hosts the Compose subscription management screen: it draws edge to edge, passes its view model
 * to the screen and finishes itself when the screen calls back.
 */
package com.ralbenex.accountservices.ui.subscription

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.ralbenex.accountservices.logic.purchase.SubscriptionViewModel

class SubscriptionManageActivity : ComponentActivity() {

    /**
     * Scoped to this activity.
     */
    private val viewModel: SubscriptionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { SubscriptionManageScreen(viewModel = viewModel, onBack = { finish() }) }
    }
}
