/*
 * Shows an install prompt whose install button runs the installNow callback. In force mode the
 * cancel button is hidden, the dialog cannot be cancelled, and install leaves it open. Both
 * setters return this for chaining.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.ralbenex.accountservices.logic.databinding.BgasDialogUpdateInstallBinding
import com.ralbenex.commonbase.base.dialog.BaseVBDialog

class UpdateInstallDialog(context: Context) :
    BaseVBDialog<BgasDialogUpdateInstallBinding>(context) {

    private var installNow: (() -> Unit)? = null

    private var forceUpdate = false

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onInstallClick(view: View) {
        installNow?.invoke()
        // In force mode install leaves the dialog open, and with cancel hidden and cancelling off,
        // none of its own controls close it.
        if (!forceUpdate)
            dismiss()
    }

    override fun initView() {
        binding.bgasTvCancel.setOnClickListener { view ->
            onCancelClick(view)
        }
        binding.bgasTvConfirm.setOnClickListener { view ->
            onInstallClick(view)
        }
        // forceUpdate is read only here, so setForceUpdate must come before initView runs for the
        // cancel button to be hidden.
        binding.bgasTvCancel.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setForceUpdate(forceUpdate: Boolean): UpdateInstallDialog {
        this.forceUpdate = forceUpdate
        setCancelable(!forceUpdate)
        return this
    }

    fun setInstallNow(installNow: () -> Unit): UpdateInstallDialog {
        this.installNow = installNow
        return this
    }
}
