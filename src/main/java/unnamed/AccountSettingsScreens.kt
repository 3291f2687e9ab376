package unnamed

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.usercenter.BindPhoneActivity
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The answer of a confirm dialog (the unregister warning) to the activity that opened it. */
interface ConfirmCallback {
    fun onConfirm()
    fun onCancel()
}

/** The account pages' loading indicator (the base activity's load dialog, masked). */
object LoadHelper {
    fun show(activity: BaseActivity) = activity.showLoadMasked()
}

/** Opens the bind-phone page; [isBindAndLogin] false binds the number to the logged-in account. */
object PhoneBindHelper {
    fun start(activity: Activity, isBindAndLogin: Boolean) {
        activity.startActivity(Intent(activity, BindPhoneActivity::class.java).putExtra("isBindAndLogin", isBindAndLogin))
    }
}

/** The logged-in user's account page (the account settings), opened from the user centre. */
object AccountPageLauncher {
    fun launch(activity: Activity) {
        activity.startActivity(Intent(activity, SettingActivity::class.java))
    }
}

fun reportError(msg: String) {
    Log.e("AccountServices", msg)
}

/** What the change-phone page gives its presenter. */
interface UpdatePhoneCallbacks {
    fun getPhoneNumber(): String
    fun getVerificationCode(): String
    fun getVerificationViewForUpdate(): TextView
    fun getBindView(): View
}

/**
 * Change phone: sends a code to the new number (60 s countdown on the label), then changes the
 * account's number with it and closes the page.
 */
class UpdatePhonePresenter(private val activity: BaseActivity, private val viewModel: AccountViewModel) {
    fun attach(view: UpdatePhoneCallbacks) {
        view.getVerificationViewForUpdate().setOnClickListener { if (!clickFilter.isFastClick()) onGetCode(view) }
        view.getBindView().setOnClickListener { if (!clickFilter.isFastClick()) onSubmit(view) }
    }

    private fun onGetCode(view: UpdatePhoneCallbacks) {
        val label = view.getVerificationViewForUpdate()
        if (label.text != activity.getString(R.string.bgas_get_verification_code)) return
        val phone = view.getPhoneNumber()
        if (!PhoneValidator.isMobileNumber(phone)) {
            activity.toast(R.string.bgas_require_correct_phone_number)
            return
        }
        activity.showLoad()
        viewModel.getVerificationCodeForBindPhone(phone) { success, msg ->
            activity.hideLoad()
            activity.toast(msg)
            if (success) activity.lifecycleScope.launch {
                for (left in 60 downTo 1) {
                    label.text = "${left}s"
                    delay(1000)
                }
                label.text = activity.getString(R.string.bgas_get_verification_code)
            }
        }
    }

    private fun onSubmit(view: UpdatePhoneCallbacks) {
        val phone = view.getPhoneNumber()
        val code = view.getVerificationCode()
        if (!PhoneValidator.isMobileNumber(phone)) {
            activity.toast(R.string.bgas_require_correct_phone_number)
        } else if (code.isEmpty()) {
            activity.toast(R.string.bgas_input_verification_code)
        } else {
            activity.showLoad()
            viewModel.updatePhone(phone, code) { success, msg ->
                activity.hideLoad()
                activity.toast(msg)
                if (success) activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
