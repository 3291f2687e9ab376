/*
 * Shows the agreement tip in a DialogFragment. Its text holds two links that open the configured
 * user-agreement and privacy-policy URLs with an ACTION_VIEW intent. Cancel and confirm buttons
 * report to the AgreementListener and then dismiss. The layout is inflated in onCreateView and
 * wired in onViewCreated, so the text setup reads the fragment's view only after that view exists.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.accountservices.logic.R
import unnamed.AgreementListener
import unnamed.ColorClickableSpan
import unnamed.ConfigHolder

class AgreementTipDialog : DialogFragment() {
    /**
     * Plain field set by the caller. It is not restored if the system recreates the fragment, and
     * in that case both buttons only dismiss.
     */
    private var agreementListener: AgreementListener? = null
    private fun initAgreement() {
        // Returns without effect when there is no created view; onViewCreated is the only caller,
        // and the view exists there.
        val view = view ?: return
        val tvAgreement = view.findViewById<TextView>(R.id.bgas_tv_agreement_tip_content)
        val allAgreement = requireContext().getString(R.string.bgas_agreement_dialog_tip_content)
        val userAgree = requireContext().getString(R.string.bgas_useragree)
        val privacyPolicy = requireContext().getString(R.string.bgas_privacypolicy)

        val messageStyle = SpannableString(allAgreement)
        // Each link string must occur in the tip content, and only its first occurrence is linked.
        // The link colour is read from ConfigHolder when the text is built, and the URL is read at
        // tap time.
        messageStyle.setSpan(
            ColorClickableSpan(
                ConfigHolder.run {
                    instance().linkColor()
                },
                { v ->
                    ConfigHolder.run {
                        val url = instance().userAgreementUrl()

                        // If no app can handle this ACTION_VIEW intent, startActivity throws
                        // ActivityNotFoundException.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                        startActivity(intent)
                    }

                }),
            allAgreement.indexOf(userAgree),
            allAgreement.indexOf(userAgree) + userAgree.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        messageStyle.setSpan(
            ColorClickableSpan(
                ConfigHolder.run {
                    instance().linkColor()
                },
                { v ->
                    ConfigHolder.run {
                        val url = instance().privacyPolicyUrl()

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                        startActivity(intent)
                    }

                }),
            allAgreement.indexOf(privacyPolicy),
            allAgreement.indexOf(privacyPolicy) + privacyPolicy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Needed for taps on the spans to reach their click handlers.
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.text = messageStyle
    }

    private fun onCancelClick(view: View) {
        // In both buttons the listener runs before dismiss, so it is called while the dialog is
        // still showing.
        agreementListener?.onCancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        agreementListener?.onConfirm()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bgas_dialog_agreement_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.bgas_tv_cancel)
            .setOnClickListener { view -> onCancelClick(view) }
        view.findViewById<View>(R.id.bgas_tv_confirm)
            .setOnClickListener { view -> onConfirmClick(view) }

        initAgreement()

        // Clears the window's default background so the inflated layout's own background defines
        // the dialog's look.
        val dialog = getDialog()
        val window = dialog?.getWindow()
        val decorView = window?.getDecorView()
        decorView?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun setAgreementListener(agreementListener: AgreementListener) {
        this.agreementListener = agreementListener
    }
}
