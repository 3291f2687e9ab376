/*
 * Shows a modal loading indicator with optional text, an optional dim mask, an optional delayed
 * appearance and an optional cancel hotspot. Every LoadDialog2 entry point funnels into
 * showLoadInternal. That method records the delay and mask, then either applies the text directly
 * (if the views exist) or parks it in pendingText/pendingResId for initView, and finally shows the
 * dialog when the owner activity is alive. Delayed display hides content and dim, then fades in
 * from a coroutine kept in delayJob. Dismissing resets the delay, cancels that job and restores
 * alpha; dismiss also clears cancelRect.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.ralbenex.commonbase.R
import com.ralbenex.commonbase.databinding.BgasDialogLoadBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import unnamed.LoadDialog2
import unnamed.ObjectFunction
import unnamed.SpinnerDrawable

class LoadDialog(val activity: Context) :
    BaseDBDialog<BgasDialogLoadBinding>(activity), LoadDialog2 {

    /**
     * Text parked until initView runs; initView uses pendingResId when it is non-null and
     * otherwise pendingText, so a null string hides the label.
     */
    private var pendingText: String? = null
    private var pendingResId: Int? = null
    /**
     * Delay in milliseconds; any value above 0 makes initView or showLoadInternal take the delayed
     * path, and resetLoadState sets it back to 0 on every dismiss.
     */
    var delayTime: Long = 0L
    var delayJob: Job? = null
    var isShowMask: Boolean = true
    var onDismissListener: ObjectFunction? = null

    /**
     * Rectangle in screen coordinates, matched against rawX/rawY in onTouchEvent; non-null also
     * makes the cancel button visible.
     */
    private var cancelRect: RectF? = null
    /**
     * Dim used only while isShowMask is true; otherwise updateDimAmount targets 0.
     */
    private val dimAmount = 0.4f

    override fun getLayoutResId(): Int = R.layout.bgas_dialog_load

    override fun initView() {
        setCanceledOnTouchOutside(false)
        val pendingRes = pendingResId
        if (pendingRes != null) {
            setLoadTextRes(pendingRes)
        } else {
            setLoadTextString(pendingText)
        }
        binding.spinKit.indeterminateDrawable = SpinnerDrawable()

        // The cancel button is shown only if showLoadWithCancelArea stored a rectangle before the
        // views were built.
        binding.loadCancel.visibility = if (cancelRect != null) View.VISIBLE else View.GONE
        binding.loadCancel.setOnClickListener {
            cancel()
        }

        // State is reset before the external listener runs, so the listener already sees delayTime
        // at 0 and full alpha.
        setOnDismissListener {
            resetLoadState()
            onDismissListener?.invoke(it)
        }

        if (delayTime > 0) {
            showAfterDelay()
        } else {
            updateDimAmount()
        }

    }

    /**
     * cancelRect is cleared after the dismiss, so a later show without a cancel area hides the
     * button and ignores touches in the old rectangle.
     */
    override fun dismiss() {
        super.dismiss()
        cancelRect = null
    }

    private fun resetLoadState() {
        delayTime = 0L
        delayJob?.cancel()
        binding.root.alpha = 1f
    }

    private fun getLoadTagView(): TextView {
        if (binding.loadTag.visibility != View.VISIBLE) {
            binding.loadTag.visibility = View.VISIBLE
        }
        return binding.loadTag
    }

    private fun hideLoadTag() {
        if (binding.loadTag.visibility == View.VISIBLE) {
            binding.loadTag.visibility = View.GONE
        }
    }

    private fun setLoadTextRes(textRes: Int) {
        getLoadTagView().setText(textRes)
    }

    private fun setLoadTextString(text: String?) {
        // A null string hides the label instead of showing empty text.
        text ?: let {
            hideLoadTag()
            return
        }
        getLoadTagView().setText(text)
    }

    fun showAfterDelay() {
        // Hides the content and the dim, waits delayTime, then restores the dim and fades in. A
        // dismiss during the wait cancels the job. It touches views, so it runs on the main thread.
        delayJob?.cancel()
        delayJob = lifecycleScope.launch(Dispatchers.Main) {

            try {

                window?.setDimAmount(0f)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

                binding.root.alpha = 0f

                // If dismiss cancelled delayJob, ensureActive or delay throws a
                // CancellationException that the catch below receives, so the dim and fade-in are
                // never applied.
                ensureActive()
                delay(delayTime)

                ensureActive()
                updateDimAmount()

                binding.root.animate().alpha(1f)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Example: with isShowMask true the target is 0.4; if the window's current dim is 0,
     * FLAG_DIM_BEHIND is added and the dim is set to 0.4, and if it is already 0.4 nothing
     * changes.
     */
    private fun updateDimAmount() {
        val targetDim = if (isShowMask)dimAmount else 0f
        val layoutParams = window?.attributes
        val currentDim = layoutParams?.dimAmount
        if (currentDim != targetDim) {
            if (targetDim > 0f) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            window?.setDimAmount(targetDim)
        }
    }

    override fun setLoadCanceledOnTouchOutside(isCancelable: Boolean) {
        setCanceledOnTouchOutside(isCancelable)
    }

    override fun setDialogCancelable(isCancelable: Boolean) {
        setCancelable(isCancelable)
    }

    override fun showLoadInternal(
        textRes: Int?,
        text: String?,
        showMask: Boolean,
        delay: Long,
    ) {
        delayTime = delay
        isShowMask = showMask

        // isInitialized comes from the base dialog; before the views exist, only the text is
        // stored, and delayTime/isShowMask are picked up later by initView.
        if (isInitialized) {
            if (textRes != null) {
                setLoadTextRes(textRes)
            } else {
                setLoadTextString(text)
            }

            binding.loadCancel.visibility = if (cancelRect != null) View.VISIBLE else View.GONE
            if (delay > 0) {
                showAfterDelay()
            } else {
                // Resets alpha in case an earlier delayed show left the content at 0.
                binding.root.alpha = 1f
                updateDimAmount()
            }
        } else {
            pendingText = text
            pendingResId = textRes
        }

        // Activity 已 finish 或 destroy 时不展示
        val activity = this.ownerActivity
        // Shows only when there is no owner activity or it is still alive, and only when not
        // already showing; a repeat call on a visible dialog just updates text, mask and delay.
        if (
            ((activity == null) || (!activity.isFinishing && !activity.isDestroyed)) &&
            !this.isShowing
        ) {
            // super.show is required because this class overrides show() to route into
            // showLoadText, so calling its own show would loop back here.
            super.show()
        }

    }

    /**
     * hide dismisses instead of hiding, so the dismiss listener's state reset always runs.
     */
    override fun hide() {
        dismiss()
    }

    /**
     * A plain show goes through the load path with null text, which hides the label.
     */
    override fun show() {
        this.showLoadText(null)
    }

    override fun showLoadText(
        text: String?,
        delayTime: Long,
    ) {
        // Keeps the current isShowMask and replaces only text and delay.
        this.showLoadInternal(textRes = null, text = text, showMask = isShowMask, delay = delayTime)
    }

    override fun showLoadResDelayed(
        textRes: Int,
        delayTime: Long,
    ) {
        this.showLoadInternal(textRes = textRes, text = null, showMask = isShowMask, delay = delayTime)
    }

    override fun showLoadDelayed(delay: Long) {
        this.showLoadMessage(text = null, showMask = isShowMask, delay = delay)
    }

    override fun showLoadMask(showMask: Boolean, delay: Long) {
        this.showLoadMessage(text = null, showMask = showMask, delay = delay)
    }

    override fun showLoadMessage(
        text: String?, showMask: Boolean, delay: Long
    ) {
        this.showLoadInternal(textRes = null, text = text, showMask = showMask, delay = delay)
    }

    override fun showResLoad(
        textRes: Int, showMask: Boolean, delay: Long
    ) {
        this.showLoadInternal(textRes = textRes, text = null, showMask = showMask, delay = delay)
    }

    /**
     * The area is stored before showing, so showLoadInternal or initView turns the cancel button
     * visible.
     */
    override fun showLoadWithCancelArea(area: RectF, showMask: Boolean, delay: Long) {

        cancelRect = area

        this.showLoadMask(showMask, delay)
    }

    /**
     * Example: with cancelRect (0,0,200,100), a touch at raw (50,40) clears the rectangle and
     * cancels the dialog; a touch at (300,40) falls through to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        val rawX = event.rawX
        val rawY = event.rawY
        val clickArea = cancelRect?.contains(rawX, rawY) ?: false
        if (clickArea) {
            cancelRect = null
            cancel()
            return true
        }

        return super.onTouchEvent(event)
    }

}
