/*
 * Wires the reset-password screen's two buttons to AccountViewModel. The reset button checks
 * phone, new password and code in that order, toasts the first failure, then calls resetPassword.
 * The code button checks only the phone and then requests a code. Each request shows the
 * activity's loader, and the result handler hides it before toasting the returned message. A
 * successful code request starts a 60-second countdown on the code button.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPasswordPresenter(val activity: BaseActivity, val viewModel: AccountViewModel) {

    fun bindListeners(binding: ResetPasswordView) {
        binding.resetView.setOnClickListener { onResetClick(binding, it) }
        binding.verificationViewForResetPSD.setOnClickListener { onSendCodeClick(binding, it) }
    }

    private fun onResetClick(
        binding: ResetPasswordView,
        view: View,
    ) {
        // Drops rapid repeat taps before any validation, so one burst of taps cannot start two
        // resets.
        if (ClickThrottle.isFastClick()) return
        val phoneNumber = binding.phoneNumber
        val verificationCode = binding.verificationCode
        val newPassword = binding.newPassword
        if (!PhoneValidator.isValid(phoneNumber)) {
            activity.toast(R.string.bgas_require_correct_phone_number)
            return
        }
        if (newPassword.isEmpty()) {
            activity.toast(R.string.bgas_input_password)
            return
        }
        if (verificationCode.isEmpty()) {
            activity.toast(R.string.bgas_input_verification_code)
            return
        }
        activity.showLoad()
        viewModel.resetPassword(phoneNumber, newPassword, verificationCode) { success, msg ->
            onResetResult(success, msg)
        }
    }

    private fun onSendCodeClick(
        binding: ResetPasswordView,
        view: View,
    ) {
        if (ClickThrottle.isFastClick()) return
        val button = view as TextView
        // The label doubles as state: during the countdown it shows something like "42s", which
        // differs from the default label, so taps are ignored until the label is restored.
        if (button.text != activity.getString(R.string.bgas_get_verification_code)) return
        val phoneNumber = binding.phoneNumber
        val validPhone = PhoneValidator.isValid(phoneNumber)
        if (!validPhone) {
            activity.toast(R.string.bgas_require_correct_phone_number)
            return
        }
        activity.showLoad()
        viewModel.getVerificationCodeForResetPsd(phoneNumber) { success, msg ->
            onSendCodeResult(binding, success, msg)
        }
    }

    private fun onResetResult(
        success: Boolean,
        msg: String,
    ) {
        activity.hideLoad()
        activity.toast(msg)
        if (!success) return
        // Leaves the screen only on success; on failure the user stays on it to correct the input.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun onSendCodeResult(
        binding: ResetPasswordView,
        success: Boolean,
        msg: String,
    ) {
        activity.hideLoad()
        activity.toast(msg)
        if (!success) return
        // Runs in the activity's lifecycleScope, so the countdown stops if the activity is
        // destroyed. It shows 60s down to 1s, one second apart, then puts back the default label.
        activity.lifecycleScope.launch {
            var countdown = 60
            while (countdown > 0) {
                binding.verificationViewForResetPSD?.text = "${countdown}s"
                delay(1000L)
                countdown--
            }
            binding.verificationViewForResetPSD?.text = activity.getString(R.string.bgas_get_verification_code)
        }
    }
}
