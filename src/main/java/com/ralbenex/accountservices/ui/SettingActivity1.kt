/*
 * Shows a Compose settings screen driven by a SettingViewModel. The view model receives the
 * activity before super.onCreate, gets every activity result, reloads bind data on each resume and
 * has its session cleared when the activity is destroyed.
 */
package com.ralbenex.accountservices.ui

import android.app.ComponentCaller
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

import unnamed.SettingActivityComposables

class SettingActivity1 : ComponentActivity() {
    private val accountViewModel: SettingViewModel by viewModels()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        caller: ComponentCaller
    ) {
        super.onActivityResult(requestCode, resultCode, data, caller)
        accountViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        accountViewModel.bindToActivity(this)
        super.onCreate(savedInstanceState)

        setContent { SettingActivityComposables.ScaffoldContent() }

        lifecycleScope.launch {
            // The block starts each time the activity reaches RESUMED and is cancelled when it
            // leaves that state, so bind data is reloaded on every return.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                accountViewModel.loadBindData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        accountViewModel.clearSession()
    }
}
