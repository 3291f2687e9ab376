/*
 * Shows a non-cancelable prompt around a permission request and reports a single granted-or-not
 * answer through the caller's GrantCallback. Its PermissionRequester methods take the outcome of a
 * request: onShowRationale keeps the pending request and shows the dialog, onPermissionDenied and
 * onNeverAskAgain may show it again in different modes, and onPermissionGranted reports success.
 * The rationaleShown flag picks the mode: when false, confirm resumes or restarts the runtime
 * request; when true, confirm opens a settings screen through PermissionUtils.requestPermissions.
 * Results go through resultCallback, which also dismisses the dialog if it is showing.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog

class PermissionsDialog(
    context: Activity,
    private val neverAskAgainDialogShow: Boolean,
    private val deniedDialogShow: Boolean,
    private val permissions: Array<out String>,
    callback: GrantCallback
) : PermissionRequester, ComponentDialog(context), View.OnClickListener {
    private lateinit var content: TextView
    private lateinit var cancel: TextView
    private lateinit var confirm: TextView
    /**
     * Set to true after a never-ask-again outcome, so that confirm opens a settings screen and
     * shows the rationale label; set to false after an ordinary denial.
     */
    private var rationaleShown = false
    private lateinit var title: TextView
    /**
     * Set by onShowRationale; when present, confirm resumes this request instead of starting a new
     * one.
     */
    private lateinit var pendingRequest: PermissionRequest
    private val dialogContent: DialogContent by lazy { build(context, this) }
    /**
     * Wraps the caller's callback so that reporting a result also dismisses the dialog.
     */
    private val resultCallback: GrantCallback = { result ->
        onDialogResult(callback, this, result)
    }

    companion object {
        private fun build(
            context: Activity,
            permissionsDialog: PermissionsDialog
        ) = DialogContent(
            context,
            *permissionsDialog.permissions
        )

        /**
         * Forwards the settings-screen outcome unchanged to resultCallback.
         */
        internal fun onRationaleResult(permissionsDialog: PermissionsDialog, result: Boolean) {
            if (result) {
                permissionsDialog.resultCallback(true)
            } else {
                permissionsDialog.resultCallback(false)
            }
        }

        private fun onDialogResult(
            callback: GrantCallback,
            permissionsDialog: PermissionsDialog,
            granted: Boolean
        ) {
            callback(granted)
            if (permissionsDialog.isShowing) {
                permissionsDialog.dismiss()
            }
        }
    }

    init {
        // The owner activity is read back later as the ComponentActivity whose registry launches
        // the requests.
        setOwnerActivity(context)
        setupViews()
    }

    private fun updateConfirmText() {
        confirm.setText(
            if (rationaleShown) {
                DialogContent.texts.confirmRationale()
            } else {
                DialogContent.texts.confirmDefault()
            }
        )
    }

    /**
     * Refreshes the confirm label on each show, because rationaleShown may have changed since the
     * views were built.
     */
    override fun show() {
        updateConfirmText()
        super.show()
    }

    private fun getContent(): DialogContent = dialogContent

    private fun startPermissionRequest() {
        if (this::pendingRequest.isInitialized) {
            pendingRequest.start()
        } else {
            val activity = ownerActivity as? ComponentActivity
            // Without a ComponentActivity owner there is no result registry to launch from, so the
            // request ends as not granted.
            if (activity == null) {
                resultCallback(false)
            } else {
                // Passing false for directCallback matches onPermissionDenied, which shows the
                // dialog again only when deniedDialogShow is set and directCallback is false.
                PermissionRequestManager.request(
                    activity,
                    false,
                    *permissions,
                    requester = this,
                    directCallback = false
                )
            }
        }
    }

    private fun setupViews() {
        val texts = DialogContent.texts
        setContentView(texts.layout())

        cancel = findViewById(R.id.btn_permission_negative)
        confirm = findViewById(R.id.btn_permission_positive)
        content = findViewById(R.id.tv_permission_content)
        title = findViewById(R.id.tv_permission_title)

        // Touching outside or pressing back does not close the dialog, so it closes through its
        // buttons or an explicit dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        updateConfirmText()
        title.setText(texts.titleText())
        cancel.setText(texts.cancelText())
        confirm.setText(texts.confirmDefault())
        content.text = getContent().contentText

        cancel.setOnClickListener(this)
        confirm.setOnClickListener(this)

        val mRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            context.resources.displayMetrics
        )

        // Eight values, one x/y radius pair per corner, each 6dp converted to pixels for the
        // screen density.
        val cornerRadii = floatArrayOf(
            mRadius, mRadius, mRadius, mRadius, mRadius,
            mRadius, mRadius, mRadius
        )
        window?.apply {
            val drawable = ShapeDrawable(RoundRectShape(cornerRadii, null, null))
            drawable.setTint(Color.WHITE)
            setBackgroundDrawable(drawable)
        }
    }

    fun requestFromActivity() {
        val activity = ownerActivity as? ComponentActivity
        if (activity == null) {
            resultCallback(false)
        } else {
            PermissionUtils.requestPermissions(
                activity,
                arrayOf(*permissions)
            ) { result ->
                onRationaleResult(
                    this,
                    result
                )
            }
        }
    }

    /**
     * With neverAskAgainDialogShow false, the denial is reported at once; otherwise the dialog
     * returns in settings mode.
     */
    override fun onNeverAskAgain() {
        if (!neverAskAgainDialogShow) {
            resultCallback(false)
        } else {
            rationaleShown = true
            show()
        }
    }

    override fun onPermissionGranted() {
        resultCallback(true)
    }

    /**
     * The dialog returns in re-request mode only when both conditions hold; otherwise the denial
     * is reported as final.
     */
    override fun onPermissionDenied(directCallback: Boolean) {
        Log.e("xj_test","onPermissionDenied: $deniedDialogShow  $directCallback")
        if (deniedDialogShow && !directCallback) {
            rationaleShown = false
            show()
        } else {
            resultCallback(false)
        }
    }

    /**
     * The dialog is dismissed after every click, whichever action the button started.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_permission_negative -> resultCallback(false)
            R.id.btn_permission_positive -> {
                if (rationaleShown) {
                    requestFromActivity()
                } else {
                    startPermissionRequest()
                }
            }
        }
        dismiss()
    }

    /**
     * Keeps the request so that confirm can resume it; rationaleShown is left as it is.
     */
    override fun onShowRationale(request: PermissionRequest) {
        pendingRequest = request
        show()
    }
}
