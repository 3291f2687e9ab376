/*
 * Shows the order screen in Compose: a full-size Scaffold whose title, back icon and page body all
 * come from MyOrderComposables. The only logic here is the back button, which finishes the
 * activity.
 */
package com.ralbenex.accountservices.ui.mem

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import unnamed.MyOrderComposables

class MyOrderActivity : ComponentActivity() {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent, so the content is laid out edge to edge under the system bars.
        enableEdgeToEdge()
        setContent {
            // The Scaffold fills the whole window, and MyOrderComposables supplies the body.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = MyOrderComposables.titleContent,
                        navigationIcon = {
                            // Back button closes this screen
                            IconButton(
                                onClick = remember(this) {
                                    {
                                        // remember keyed on the activity keeps this click lambda
                                        // the same across recompositions.
                                        this.finish()
                                    }
                                },
                                content = MyOrderComposables.backIconContent
                            )
                        }
                    )
                },
                content = MyOrderComposables.pageContent
            )
        }
    }

}
