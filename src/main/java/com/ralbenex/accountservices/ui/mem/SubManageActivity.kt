/*
 * Shows a full-screen Material 3 screen whose only visible element is a top app bar with an empty
 * title and a back arrow that closes the activity. The scaffold body is left empty.
 */
package com.ralbenex.accountservices.ui.mem

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier

class SubManageActivity : ComponentActivity() {
    /**
     * TopAppBar is an experimental Material 3 API, so onCreate opts in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the window is already edge-to-edge when the Compose content
        // is attached.
        enableEdgeToEdge()
        setContent {
            // The scaffold reserves space for the top bar and hands an empty content lambda the
            // inner padding, so nothing is drawn below the bar.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = { },
                        navigationIcon = {
                            IconButton(onClick = { finish() }) {
                                // Tapping this arrow calls finish(), ending the activity rather
                                // than navigating within Compose.
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = null
                                )
                            }
                        }
                    )
                }
            ) { }
        }
    }
}
