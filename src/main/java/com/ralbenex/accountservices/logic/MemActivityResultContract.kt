/*
 * Opens the member page from mem's Intent and returns the raw result code; mem must be set before
 * createIntent, and a null Intent throws.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class MemActivityResultContract: ActivityResultContract<Unit, Int>() {
    lateinit var mem: Mem

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        return mem.createMemIntent(context)!!
    }
}
