/*
 * Shows an app update prompt as an expanded bottom sheet that first offers update or skip. Once
 * the confirm callback accepts, it switches to a progress view fed by updateProgress. Callers set
 * the update data, the force flag with its cancel callback, and the confirm callback before the
 * dialog is created, because onCreate reads forceUpdate and updateBean only once. In force mode
 * the skip button reads as finish and ends the process.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.databinding.BgasUpdateDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.AppInfo
import unnamed.UpdateBean

/**
 * 更新APP dialog 1、更新进度展示 2、取消按钮 3、强制更新，点击取消直接退出APP
 */
class UpdateDialog(context: Context) : BottomSheetDialog(context) {

    private var updateBean: UpdateBean? = null
    /**
     * Returns whether the update started; only true switches the dialog into progress mode.
     */
    private var onConfirm: (() -> Boolean)? = null
    private var onCancel: (() -> Unit)? = null
    private var forceUpdate: Boolean = false
    private var binding: BgasUpdateDialogBinding? = null
    fun setUpdateBean(updateBean: UpdateBean) {
        this.updateBean = updateBean
    }

    fun setForceUpdateAndCancel(ifForceUpdate: Boolean, onCancel: () -> Unit) {
        this.forceUpdate = ifForceUpdate
        this.onCancel = onCancel
    }

    fun setOnConfirm(onConfirm: () -> Boolean) {
        this.onConfirm = onConfirm
    }

    /**
     * Does nothing until onCreate has built the binding; e.g. 45 sets the bar to 45 and the label
     * to "45%".
     */
    fun updateProgress(progress: Int) {
        binding?.bgasLpiProgress?.setProgress(progress)
        binding?.bgasTvProgress?.text = "$progress%"
    }

    private fun onUpdateNowClick(binding: BgasUpdateDialogBinding, view: View) {
        val ret = onConfirm?.invoke()
        if (ret == true) {
            // Both buttons are hidden, so after this the sheet has no button of its own to close
            // it.
            binding.bgasLpiProgress.visibility = View.VISIBLE
            binding.bgasTvProgressTitle.visibility = View.VISIBLE
            binding.bgasTvProgress.visibility = View.VISIBLE
            binding.bgasTvUpdateNow.visibility = View.GONE
            binding.bgasTvNotUpdate.visibility = View.GONE
        }
    }

    private fun onNotUpdateClick(view: View) {

        if (forceUpdate) {
            // System.exit ends the process, so in force mode onCancel and dismiss are never
            // reached.
            System.exit(0)
        }

        onCancel?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BgasUpdateDialogBinding.inflate(layoutInflater)

        binding?.let {
            setContentView(it.root)
            // The sheet is the container setContentView puts the root in, not the root itself.
            val dialogBehavior = BottomSheetBehavior.from(it.root.parent as View)
            // Opens the sheet fully instead of at its peek height.
            dialogBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            it.bgasTvUpdateNow.setOnClickListener { view ->
                onUpdateNowClick(it, view)
            }

            it.bgasTvNotUpdate.text = if (forceUpdate) ContextCompat.getString(
                context,
                R.string.bgas_update_app_finish
            ) else
                ContextCompat.getString(context, R.string.bgas_update_app_next)
            it.bgasTvNotUpdate.setOnClickListener { view ->
                onNotUpdateClick(view)
            }

            it.bgasTvAppContent.movementMethod = ScrollingMovementMethod()

            // With no update bean set, the content text is null and shows empty.
            it.bgasTvAppContent.text = updateBean?.content()

            val icon = AppInfo.appIcon()

            // Without an app icon, the layout's own logo image stays.
            if (null != icon) {
                it.bgasIvLogo.setImageDrawable(icon)
            }

            // The progress widgets start hidden and are shown only by onUpdateNowClick.
            it.bgasLpiProgress.visibility = View.GONE
            it.bgasTvProgressTitle.visibility = View.GONE
            it.bgasTvProgress.visibility = View.GONE
        }
    }
}
