/*
 * Wires a registration view's two buttons to validation, the account view model and on-screen
 * feedback. bind must run first: it stores the view and installs the click listeners that start
 * both flows. Registering checks the phone, code and password, asks for agreement through a dialog
 * when needed, and shows a masked loader. On success it logs in with the same credentials and
 * hands the view model to the activity. Requesting a code checks the phone, then on success runs a
 * 60-second countdown in the button's text, which also blocks repeat requests until it ends.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegisterPresenter(
    private val activity: BaseActivity,
    private val accountViewModel: AccountViewModel
) {

    private var view: RegisterView? = null

    fun bind(view: RegisterView) {
        this.view = view

        //注册
        view.getRegisterView().setOnClickListener {
            handleRegister(view)
        }
        // 获取验证码
        view.getVerificationViewForRegister().setOnClickListener {
            handleGetVerificationCode(view, it)
        }
    }

    private fun handleRegister(
        view: RegisterView
    ) {
        if (FastClickGuard.isFastClick()) return
        val verificationCode = view.getVerificationCode()

        val phoneNumber = view.getPhoneNumber()
        val password = view.getPassword()

        // 验证手机号
        if (!PhoneValidator.isValid(phone = phoneNumber)) {
            activity.toast(R.string.bgas_require_correct_phone_number)
            return
        }
        // 验证验证码
        if (verificationCode.isEmpty()) {
            activity.toast(R.string.bgas_input_verification_code)
            return
        }
        // 验证密码
        if (password.isEmpty()) {
            activity.toast(R.string.bgas_input_password)
            return
        }

        // Wrapped in a lambda so the same call can run immediately or later from the dialog's
        // confirm callback.
        val function = {
            doRegister(phoneNumber, password, verificationCode)

        }
        if (view.getIsUserAgree()) {
            function()
        } else {
            val agreementTipDialog = AgreementTipDialog()
            agreementTipDialog.setAgreementListener(object : AgreementListener {
                // Cancelling leaves the agreement flag unset and does not register.
                override fun onCancel() {}

                override fun onConfirm() {
                    // Marks the user as agreed before registering, so a later attempt skips the
                    // dialog.
                    view.setIsUserAgree(true)
                    function()
                }
            })
            agreementTipDialog.show(activity.supportFragmentManager, "agreement")
        }

    }

    private fun doRegister(
        phoneNumber: String,
        password: String,
        verificationCode: String,
    ) {
        // The loader stays up until handleRegisterUserResult hides it.
        activity.showLoadMasked()
        accountViewModel.register(
            phoneNumber = phoneNumber,
            password = password,
            verificationCode = verificationCode
        ) { success, msg ->
            handleRegisterUserResult(
                phoneNumber = phoneNumber,
                password = password,
                result = success,
                msg = msg
            )
        }
    }

    private fun handleRegisterUserResult(
        phoneNumber: String,
        password: String,
        result: Boolean,
        msg: String
    ) {
        activity.hideLoad()
        // Only a successful registration continues; the callback's msg is not used here.
        if (result) {
            // 注册成功后直接登录
            accountViewModel.loginWithPassword(phoneNumber, password) { success, errMsg ->
                handleAutoLoginUserResult(
                    success, errMsg
                )
            }
        }
    }

    private fun handleAutoLoginUserResult(
        success: Boolean,
        msg: String
    ) {
        // A failed auto-login does nothing here.
        if (success) {
            activity.onLoginSuccess(accountViewModel)
        }
    }


    private fun handleGetVerificationCode(
        view: RegisterView,
        clickedView: View
    ) {
        if (FastClickGuard.isFastClick()) return
        // The cast assumes the clicked view is a TextView, the same view the countdown writes to.
        val tvVerification = clickedView as TextView

        // While the countdown shows seconds, the text differs from the idle label, so taps are
        // ignored until that label is restored.
        if (tvVerification.text != activity.getString(R.string.bgas_get_verification_code)) {
            return
        }
        val phoneNumber = view.getPhoneNumber()
        if (!PhoneValidator.isValid(phone = phoneNumber)) {
            activity.toast(R.string.bgas_require_correct_phone_number)
            return
        }

        activity.showLoadMasked()
        accountViewModel.getVerificationCodeForRegister(phoneNumber)
        { success, msg ->
            handleVerificationCodeResult(view, success, msg)
        }
    }

    private fun handleVerificationCodeResult(
        view: RegisterView,
        result: Boolean,
        msg: String
    ) {
        activity.hideLoad()
        // The message is shown for both success and failure.
        activity.toast(msg)
        if (result) {
            // 倒计时60秒
            countdown(view)
        }
    }

    private fun countdown(view: RegisterView) {
        // Runs in the activity's lifecycleScope, so the countdown stops if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            var countdownValue = 60
            // Example: the text shows 60s, 59s, and so on down to 1s, one step per second, then
            // the idle label after about 60 seconds.
            while (countdownValue > 0) {
                view.getVerificationViewForRegister().text = "${countdownValue}s"
                delay(1000) // 延迟1秒
                countdownValue--
            }
            view.getVerificationViewForRegister().text = activity.getString(R.string.bgas_get_verification_code)
        }
    }
}
