/*
 * Renders subscription management from four state flows of SubscriptionViewModel: the item list, a
 * loading flag, a cancelling flag and an optional message. Each recomposition shows the message,
 * if any, above exactly one of three bodies chosen in order: a spinner while loading, an
 * empty-list text, or one row per item. The back arrow calls onBack, and each row's button calls
 * viewModel.cancel with its item; the screen keeps no state of its own.
 */
package com.ralbenex.accountservices.ui.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.accountservices.logic.purchase.SubscriptionViewModel
import com.ralbenex.accountservices.ui.R

/** The user's active subscriptions, each with its platform, product and a cancel button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionManageScreen(viewModel: SubscriptionViewModel, onBack: () -> Unit) {
    // collectAsState recomposes the screen whenever any of these flows emits a new value.
    val items by viewModel.items.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val cancelling by viewModel.cancelling.collectAsState()
    val message by viewModel.message.collectAsState()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.bgas_sub_manage_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The message shows in every state, including while loading or with an empty list; a
            // null message shows nothing.
            message?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 14.sp) }
            when {
                // Loading is checked first, so existing items are hidden behind the spinner during
                // a reload.
                loading -> Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.bgas_sub_manage_loading), Modifier.padding(start = 10.dp))
                }
                items.isEmpty() -> Text(stringResource(R.string.bgas_sub_manage_empty), color = Color.Gray)
                else -> items.forEach { item ->
                    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        Column {
                            Text(item.displayName, color = Color(0xFFEE9700), fontSize = 12.sp)
                            // Falls back to the product id when there is no product name.
                            Text(item.productName ?: item.productId, color = Color.Black, fontSize = 16.sp)
                        }
                        // One cancelling flag disables the buttons of all rows while any cancel is
                        // under way, so no second cancel can start from this screen until it
                        // clears.
                        Button(enabled = !cancelling, onClick = { viewModel.cancel(item) }) {
                            Text(stringResource(R.string.bgas_sub_manage_unsubscribing))
                        }
                    }
                }
            }
        }
    }
}
