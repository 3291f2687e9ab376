/*
 * Hosts the main Compose screen above a native FrameLayout container that is handed to BaseApp,
 * and schedules delayed app-level work. onCreate turns on edge-to-edge drawing, attaches the
 * activity to AppContext and sends its request, then builds a Column with MainScreen taking the
 * free height and the container below it. Finally it starts BaseApp.onDelayedLaunch after a wait
 * in lifecycleScope. The view model has its current path reset on every resume.
 */
package com.ralbenex.freepainting.activity

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.codeutils.LogUtils
import com.ralbenex.freepainting.BaseApp
import com.ralbenex.freepainting.viewmodel.MainViewModel
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.delayFor
import unnamed.MainScreen

class MainActivity : ComponentActivity() {
    /**
     * Obtained through the viewModels delegate, so the same MainViewModel instance outlives
     * configuration changes of this activity.
     */
    private val model by viewModels<MainViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // 沉浸式模式
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Runs before setContent, so attach and request happen before any composition takes place.
        AppContext.getInstance().attach(this).request(this, true) {
            onResult(it)
        }

        setContent {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // weight(1f) gives MainScreen all the height left after the container view below
                // it has been measured at its own size.
                MainScreen(Modifier.weight(1f))

                // The container view is created once and reused across recompositions
                AndroidView(
                    factory = { _ ->
                        frameLayout.also {
                            // Runs only when the factory creates the view, handing BaseApp this
                            // activity together with the container.
                            BaseApp.getInstance().bindContainer(this@MainActivity, it)
                        }
                    },
                    Modifier
                )
            }
        }

        // The coroutine belongs to lifecycleScope, so if the activity is destroyed during the 40 *
        // 1000L = 40000 wait, it is cancelled with it and onDelayedLaunch is not reached.
        lifecycleScope.launch {
            delayFor(40 * 1000L)
            // Any Exception from onDelayedLaunch is only logged by its message, so a failure there
            // does not end the activity.
            try {
                BaseApp.getInstance().onDelayedLaunch(this@MainActivity)
            } catch (e: Exception) {
                LogUtils.e(e.message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume right after onCreate, not only on returns from other
        // screens.
        model.resetCurrentPath()
    }

    private fun onResult(data: Boolean) {

    }

    /**
     * Built lazily on first access from the AndroidView factory, so each activity instance holds
     * one FrameLayout.
     */
    private val frameLayout by lazy { createFrameLayout(this) }

    companion object {
        private fun createFrameLayout(context: Context): FrameLayout {
            return FrameLayout(context)
        }
    }
}
