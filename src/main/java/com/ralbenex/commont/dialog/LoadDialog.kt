/*
 * Non-cancelable loading dialog with an optional text label and an optional dim behind its window.
 * Every show variant ends in show(tag, tagRes, showMask), which stores the request, applies it
 * through refreshContent and then shows the window. onContentReady calls refreshContent again, so
 * the stored request is applied once the binding exists.
 */
package com.ralbenex.commont.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.ralbenex.commont.R
import com.ralbenex.commont.base.BaseDialog
import com.ralbenex.commont.databinding.DialogLoadingBinding

class LoadDialog(context: Context) : BaseDialog<DialogLoadingBinding>(context) {
    /**
     * Holds the last request so that refreshContent can apply it again later.
     */
    protected var tag: String? = null
    protected var tagRes: Int? = null

    init {
        setCancelable(false)
    }

    /**
     * Reading this property also makes the label visible, so setting text through it always
     * reveals the label.
     */
    val textView: TextView
        get() = run {
            binding.run {
                if (loadTag.visibility != View.VISIBLE) {
                    loadTag.visibility = View.VISIBLE
                }
                loadTag
            }
        }

    /**
     * When the mask is on, the window dims by maskAlpha (0.4); when it is off, the dim is 0.
     */
    private var isShowMask = true
    private val maskAlpha = 0.4f

    fun hideLoading() {
        dismiss()
    }

    fun showLoading() {
        show()
    }

    fun showLoading(@StringRes tagRes: Int?, isShowMask: Boolean) {
        showTagRes(tagRes, isShowMask)
    }

    fun showLoading(tag: String?, isShowMask: Boolean) {
        showTag(tag, isShowMask)
    }

    fun showLoading(isShowMask: Boolean) {
        showMask(isShowMask)
    }

    fun showTag(tag: String?, showMask: Boolean) {
        show(tag, null, showMask)

    }

    fun showTagRes(@StringRes tagRes: Int?, showMask: Boolean) {
        show(null, tagRes, showMask)

    }

    fun showMask(showMask: Boolean) {
        show(null, null, showMask)
    }

    /**
     * The fields are stored before refreshContent runs, because refreshContent reads them instead
     * of taking parameters.
     */
    fun show(tag: String? = null, @StringRes tagRes: Int? = null, showMask: Boolean = true) {
        this.tag = tag
        this.tagRes = tagRes
        this.isShowMask = showMask
        refreshContent()
        super.show()
    }
    /**
     * Shows with no text and the mask on. Both tag fields are null, so the label keeps its earlier
     * text and visibility.
     */
    override fun show() {
        show(null, null, true)
    }

    /**
     * A string tag wins over a resource tag: show("Saving", someRes, true) displays "Saving". If
     * both are null, neither branch runs and the label stays unchanged.
     */
    fun refreshContent() {
        when {
            tag != null -> setTagText(tag)
            tagRes != null -> setTagTextRes(tagRes)
        }

        if (isShowMask) {
            setWindowDimAmount(maskAlpha)
        } else {
            setWindowDimAmount(0f)
        }
    }

    fun hideTag() {
        binding.run {
            if (loadTag.visibility == View.VISIBLE) {
                loadTag.visibility = View.GONE
            }
        }
    }

    private fun setTagText(tag: String?) {
        if (tag==null){
            hideTag()
        }else{
            textView.text = tag
        }
    }

    fun setTagTextRes(@StringRes tagRes: Int?) {
        if (tagRes==null){
            hideTag()
        }else{
            textView.setText(tagRes)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_loading

    override fun onContentReady() {
        setCanceledOnTouchOutside(false)
        refreshContent()
    }

    override fun getBackgroundRes(): Int = R.color.transparent
}
