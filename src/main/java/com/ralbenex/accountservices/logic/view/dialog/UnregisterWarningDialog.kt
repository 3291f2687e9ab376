/*
 * Shows an unregister warning as a DialogFragment whose buttons report to the hosting activity
 * rather than to a stored listener, then dismiss. Optional replacement text is set with the
 * chainable changeDisplayContent before the view is created, and it is applied in onViewCreated.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.accountservices.logic.R
import unnamed.ConfirmCallback

class UnregisterWarningDialog : DialogFragment() {

    /**
     * Empty means the layout's default text is kept. As a plain field it is lost if the system
     * recreates the fragment.
     */
    private var content = ""

    private fun onCancelClick(view: View) {
        // The host activity must implement ConfirmCallback; otherwise the as? cast yields null and
        // the button only dismisses.
        val confirmCallback = activity as? ConfirmCallback
        confirmCallback?.onCancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val confirmCallback = activity as? ConfirmCallback
        confirmCallback?.onConfirm()
        dismiss()
    }

    fun changeDisplayContent(content:String):UnregisterWarningDialog{
        this.content = content
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bgas_dialog_unregister_warning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.bgas_tv_cancel).setOnClickListener { view -> onCancelClick(view) }
        view.findViewById<View>(R.id.bgas_tv_confirm).setOnClickListener { view -> onConfirmClick(view) }
        // Content set after the view has been created is never shown, since this is the only place
        // it is read.
        if(content.isNotEmpty()){
            view.findViewById<TextView>(R.id.bgas_tv_unregister_content).text = content
        }
        val dialog = getDialog()
        val window = dialog?.getWindow()
        val decorView = window?.getDecorView()
        decorView?.setBackgroundColor(Color.TRANSPARENT)
    }
}
