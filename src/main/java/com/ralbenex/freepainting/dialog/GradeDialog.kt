/*
 * Presents a bottom sheet built from the dialog_grade layout, with a close button and good and bad
 * choices. onCreateDialog takes the default sheet dialog and blocks dismissal by back press or
 * outside tap. onCreateView binds the three buttons to their click handlers. show refuses to add
 * the fragment once the FragmentManager has saved its state or been destroyed.
 */
package com.ralbenex.freepainting.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.ralbenex.codeutils.LogUtils
import com.ralbenex.freepainting.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 引导评论对话框
 */
class GradeDialog : BottomSheetDialogFragment() {

    interface GradeDialogListener {
    }

    private var mlistener: GradeDialogListener? = null


    private fun onCloseClicked(view: View, dialog: GradeDialog) {

    }


    private fun onGoodClicked(view: View, dialog: GradeDialog) {

    }

    private fun onBadClicked(view: View, dialog: GradeDialog) {

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Starting from the superclass dialog keeps the bottom sheet behavior; only cancelability
        // is changed here.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_grade, container)
        val tvBad: AppCompatTextView = view.findViewById(R.id.tv_bad)
        val tvGood: AppCompatTextView = view.findViewById(R.id.tv_good)
        val mIvClose: AppCompatImageButton = view.findViewById(R.id.iv_close)
        mIvClose.setOnClickListener { onCloseClicked(it, this) }
        tvGood.setOnClickListener { onGoodClicked(it, this) }
        tvBad.setOnClickListener { onBadClicked(it, this) }
        return view
    }


    fun setOnDialogListener(listener: GradeDialogListener?): GradeDialog {
        return this
    }


    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Showing after state is saved would raise an IllegalStateException, so the call is logged
        // and dropped instead.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
            LogUtils.e("GradeDialog show skipped: fragment manager state is unsafe")
            return
        }
        try {
            super.show(fragmentManager, tag)
        } catch (e: IllegalStateException) {
            val message = e.message
            // The exception is swallowed only when the manager is saved or destroyed, or when the
            // message names onSaveInstanceState; any other IllegalStateException is rethrown to
            // the caller.
            val stateSaved = message?.contains("onSaveInstanceState") == true
            if (fragmentManager.isStateSaved || fragmentManager.isDestroyed || stateSaved) {
                LogUtils.e("GradeDialog show skipped", e)
            } else {
                throw e
            }
        }
    }
}
