/*
 * Shows a fixed-size dialog that cannot be cancelled, with a message taken from setContent and two
 * buttons that report to a DeleteDialogListener. Callers chain setContent and setOnDialogListener
 * before the dialog is shown, because onCreateDialog reads hint once and wires the buttons at that
 * point. Neither button closes the dialog itself; the listener receives this fragment and decides
 * what happens next.
 */
package com.ralbenex.freepainting.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.freepainting.R

class DeleteDialog : DialogFragment() {

    private var hint: String? = null

    private var confirm: TextView? = null
    private var cancel: TextView? = null
    private var content: TextView? = null
    private var mlistener: DeleteDialogListener? = null

    interface DeleteDialogListener {
        fun onConfirm(dialog: DeleteDialog)
        fun onCancel(dialog: DeleteDialog)
    }

    private fun onConfirmClicked(view: View, dialog: DeleteDialog) {
        mlistener?.onConfirm(dialog)
    }


    private fun onCancelClicked(view: View, dialog: DeleteDialog) {
        mlistener?.onCancel(dialog)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity?.layoutInflater
        val view = inflater?.inflate(R.layout.dialog_delete, null)

        val dialog = Dialog(requireActivity())
        // The view comes from the activity's inflater, so this throws when the fragment has no
        // activity; back presses and outside taps cannot close the dialog.
        dialog.setContentView(view!!)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        cancel = view.findViewById(R.id.dialog_cancel1)
        confirm = view.findViewById(R.id.dialog_confirm1)
        content = view.findViewById(R.id.dialog_content2)
        content?.text = hint
        cancel?.setOnClickListener { onCancelClicked(it, this) }
        confirm?.setOnClickListener { onConfirmClicked(it, this) }

        val window: Window = dialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val builder = SpannableStringBuilder()
        builder.append(resources.getString(R.string.whether_to_exit))
        val dis: Display = (context!! as Activity).windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = window.attributes
        // Size is a fraction of the display: on a 1080 by 1920 screen the dialog becomes 648 wide
        // and 576 tall.
        lp.width = (dis.width * 0.6).toInt()
        lp.height = (dis.height * 0.3).toInt()
        window.attributes = lp
        return dialog
    }


    fun setContent(text: String): DeleteDialog {
        this.hint = text
        return this
    }


    fun setOnDialogListener(listener: DeleteDialogListener?): DeleteDialog {
        this.mlistener = listener
        return this
    }

}
