/*
 * Shows a permission explanation panel pinned to the top of the screen that cannot be cancelled by
 * the user. Its styling comes from PermissionRequester's shared settings and its text from a
 * PermissionRequester built for these permissions. onCreate removes the title and background and
 * sets top gravity, then bindViews inflates, sizes and fills the views. showDelayed and dismiss
 * share one Job, so a new delayed show replaces the pending one and dismiss cancels it.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class PermissionTopDialog(
    private val activity: Activity,
    private vararg val permissions: String
) : ComponentDialog(activity) {

    private lateinit var content: TextView

    private lateinit var title: TextView

    private var job: Job? = null

    private val dialogContent by lazy {
        PermissionRequester(context, *permissions)
    }


    private fun bindViews() {
        val style = PermissionRequester
        setContentView(style.layout)
        window?.let {
            val dm = DisplayMetrics()
            // Sizes the window to 95% of the display width, e.g. 1080 px gives 1026, with the
            // height wrapping the content.
            activity.windowManager.defaultDisplay.getMetrics(dm)
            it.setLayout(
                (dm.widthPixels * 0.95f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        content = findViewById(R.id.tv_permission_content)
        title = findViewById(R.id.tv_permission_title)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // Zero means no colour was configured, so the layout's own card and text colours are kept.
        if (style.cardColor != 0) {
            findViewById<CardView>(R.id.card_permission_top_view).setCardBackgroundColor(style.cardColor)
        }

        if (style.textColor != 0) {
            content.setTextColor(style.textColor)
            title.setTextColor(style.textColor)
        }

        title.text = style.title
        content.text = dialogContent.contentText

    }

    override fun dismiss() {
        // Cancels a show still waiting in showDelayed so it cannot reopen the dialog after this
        // dismissal.
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // Must run before bindViews calls setContentView, because window features cannot be
            // requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.TOP)
        }
        bindViews()
    }

    // Cancels a pending show and shows the dialog after the given delay
    fun showDelayed(timeMillis: Long) {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        job = lifecycleScope.launch(Dispatchers.Main) {
            try {
                delay(timeMillis)
                ensureActive()
                // Skips showing once the activity is finishing or destroyed, since the dialog's
                // window depends on it.
                if (activity.isFinishing || activity.isDestroyed) return@launch
                show()
            } catch (ex: CancellationException) {
                ex.printStackTrace()
            }
        }

    }
}
