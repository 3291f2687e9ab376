/*
 * Shows a two-button tip dialog that runs an optional callback on confirm; cancel only closes it.
 * The callback is set through the chainable setCallBack and is read at click time, so it can be
 * set before or after show().
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.accountservices.logic.R

class ToOtherAppDialog(context: Context) : AppCompatDialog(context) {

    private var contentView: View? = null

    // 无返回值的回调
    private var callBack: (() -> Unit)? = null

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Runs before dismiss; with no callback set, confirm behaves like cancel.
        this.callBack?.invoke()
        dismiss()
    }

    fun setCallBack(callBack: () -> Unit): ToOtherAppDialog {
        this.callBack = callBack
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view =
            LayoutInflater.from(context).inflate(R.layout.bgas_dialog_to_other_app_tip, null, false)
        setContentView(view)
        contentView = view

        view.findViewById<View>(R.id.bgas_tv_cancel)
            .setOnClickListener { view -> onCancelClick(view) }
        view.findViewById<View>(R.id.bgas_tv_confirm)?.setOnClickListener { view ->
            onConfirmClick(view)
        }
    }
}
