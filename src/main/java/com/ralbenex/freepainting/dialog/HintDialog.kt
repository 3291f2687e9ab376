/*
 * Builds a dialog that cannot be cancelled, with confirm and cancel buttons and a message holding
 * two clickable links, one calling privacy and one calling userAgree on a HintDialogListener.
 * onCreateDialog inflates dialog_hint and wires the buttons. It then replaces the message with a
 * resource string whose link ranges are fixed character offsets, chosen by the app's locale flag.
 * Every callback reads mlistener at click time, so clicks do nothing while it is null.
 */
package com.ralbenex.freepainting.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.freepainting.R
import com.ralbenex.base.core.BaseApplication

class HintDialog : DialogFragment() {

    private var hint: String = ""

    private var confirm: TextView? = null
    private var cancel: TextView? = null
    private var content: TextView? = null
    private var mlistener: HintDialogListener? = null

    interface HintDialogListener {
        fun confirm()
        fun cancelOver()
        fun privacy()
        fun userAgree()
    }

    private fun onConfirmClicked(view: View, dialog: HintDialog) {
        mlistener?.confirm()
    }


    private fun onCancelClicked(view: View, dialog: HintDialog) {
        mlistener?.cancelOver()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity?.layoutInflater
        val view = inflater?.inflate(R.layout.dialog_hint, null)

        val dialog = Dialog(requireActivity())
        dialog.setContentView(view!!)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        cancel = view.findViewById(R.id.dialog_cancel)
        confirm = view.findViewById(R.id.dialog_confirm)
        content = view.findViewById(R.id.dialog_content1)
        // This text from setContent is replaced further down by the span builder, so the dialog
        // finally shows the resource string rather than hint.
        content?.text = hint
        cancel?.setOnClickListener { onCancelClicked(it, this) }
        confirm?.setOnClickListener { onConfirmClicked(it, this) }

        val window: Window = dialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val builder = SpannableStringBuilder()
        builder.append(resources.getString(R.string.dialog_privacy_policy_user_agreement_content1))

        // Both spans use the same link color and underline; they differ only in which listener
        // method they call.
        val privacySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mlistener?.privacy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#738CF8")
                ds.isUnderlineText = true
            }
        }

        val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mlistener?.userAgree()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#738CF8")
                ds.isUnderlineText = true
            }
        }

        // The link ranges depend on the language of the loaded text
        if (BaseApplication.isLocaleLanguageToChinese) {
            // Offsets include the start and exclude the end, so 7 to 12 covers five characters.
            // They must match the loaded string, and an end beyond its length makes setSpan throw.
            builder.setSpan(privacySpan, 7, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            builder.setSpan(userAgreementSpan, 14, 19, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            // The English ranges cover 15 and 14 characters. SPAN_EXCLUSIVE_INCLUSIVE means text
            // inserted at a span's end would join that link.
            builder.setSpan(privacySpan, 16, 31, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            builder.setSpan(userAgreementSpan, 35, 49, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        content?.setText(builder)
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, and neither link
        // would fire.
        content?.movementMethod = LinkMovementMethod.getInstance()
        val dis: Display = (context!! as Activity).windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = window.attributes
        // For a 1080 by 1920 display this gives a dialog 756 wide and 384 tall.
        lp.width = (dis.width * 0.7).toInt()
        lp.height = (dis.height * 0.2).toInt()
        window.attributes = lp
        return dialog
    }


    fun setContent(text: String): HintDialog {
        this.hint = text
        return this
    }


    fun setOnDialogListener(listener: HintDialogListener?): HintDialog {
        this.mlistener = listener
        return this
    }

}
