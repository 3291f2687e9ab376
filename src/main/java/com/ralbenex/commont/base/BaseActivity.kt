package com.ralbenex.commont.base

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralbenex.commont.dialog.LoadDialog
import me.yokeyword.fragmentation.SupportActivity
import unnamed.LoadingHost

/**
 * Base of the app's data-binding screens: sets the layout through DataBindingUtil, then calls
 * [onInitUI]. Also the host of its [BaseFragment]s: loading dialog, toasts and a content picker.
 */
abstract class BaseActivity<DB : ViewDataBinding> : SupportActivity(), LoadingHost {

    private lateinit var mDataBinding: DB

    /** The screen's binding; set in onCreate before [onInitUI]. */
    val dataBinding: DB
        @JvmName("dataBindingValue") get() = mDataBinding

    fun getDataBinding(): DB = mDataBinding

    private val loadDialogDelegate = lazy { LoadDialog(this) }
    private val mLoadDialog: LoadDialog by loadDialogDelegate

    /** Callback of the content pick in progress; the picker returns one Uri or null. */
    private var contentCallback: ((Any?) -> Unit)? = null

    private val contentLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val callback = contentCallback
        contentCallback = null
        callback?.invoke(uri)
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun onInitUI(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutResId())
        onInitUI(savedInstanceState)
    }

    override fun getLoadDialog(): LoadDialog? = mLoadDialog

    fun showToast(@StringRes stringRes: Int, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(this, stringRes, duration).show()
    }

    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(this, message, duration).show()
    }

    /** Opens the system content picker for the MIME [type]; [callback] gets the picked Uri or null. */
    fun getContent(type: String, callback: (Any?) -> Unit) {
        contentCallback = callback
        contentLauncher.launch(type)
    }

    /** Large and xlarge screen buckets count as tablets. */
    open fun isTabletWindow(context: Context): Boolean {
        val screenLayoutSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    override fun onDestroy() {
        if (loadDialogDelegate.isInitialized() && mLoadDialog.isShowing) mLoadDialog.dismiss()
        super.onDestroy()
    }
}
