package unnamed

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.view.dialog.AgreementTipDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The login pages' contracts and presenters (account screens).

/** The login page's third-party panel (LoginFragment). */
interface LoginView {
    fun getThirdPartLoginViewGroup(): ViewGroup
    fun hideThirdPartLoginPanel()
    fun displayThirdPartLoginPanel()
    fun getQQLoginLogo(): Int
    fun getWxLoginLogo(): Int
    fun getHWLoginLogo(): Int
    fun getXMLoginLogo(): Int
    fun startBindPhone()
}

/** The code-login form (VerificationFragment), read by LoginPresenter.bind. */
interface AgreementView {
    fun getVerificationViewForLogin(): TextView
    fun getLoginButtonView(): View
    fun getLoginPassword(): String
    /** true: password login; false: code login. */
    fun getLoginMode(): Boolean
    fun getPhoneNumber(): String
    fun getVerificationCode(): String
    fun getIsUserAgree(): Boolean
    fun setIsUserAgree(bool: Boolean)
}

/** The password-login form (PasswordLoginFragment), read by LoginFormPresenter.attach. */
interface LoginFormCallbacks {
    val phoneNumber: String
    val loginMode: Boolean
    val verificationCode: String
    val loginPassword: String
    val loginButtonView: View
    val verificationViewForLogin: TextView?
    fun getIsUserAgree(): Boolean
    fun setIsUserAgree(bool: Boolean)
}

/** The registration form (VerificationFragment in register mode). */
interface RegisterView {
    fun getRegisterView(): View
    fun getVerificationViewForRegister(): TextView
    fun getVerificationCode(): String
    fun getPhoneNumber(): String
    fun getPassword(): String
    fun getIsUserAgree(): Boolean
    fun setIsUserAgree(bool: Boolean)
}

/** The one-tap (platform account) login page (FastLoginFragment). */
interface FastLoginView {
    fun getLoginView(): View
    fun getOtherLoginView(): View
    fun startNormalLogin()
    fun startBindPhone()
}

/** The agreement line's icons and clicks (logic.view.AgreementView). */
interface AgreementViewListener {
    fun getUncheckedIconRes(): Int
    fun getCheckedIconRes(): Int
    fun onUserAgreementClick()
    fun onPrivacyPolicyClick()
    fun onAgreementChecked(checked: Boolean)
}

/** The agreement tip dialog's two buttons. */
interface AgreementListener {
    fun onCancel()
    fun onConfirm()
}

/** PhoneVerificationPresenter names the bind-phone form so. */
typealias PhoneVerificationView = BindPhoneView

/** The module's one double-tap guard (commonbase BaseActivity's, 300 ms) under the names the presenters use. */
typealias FastClickGuard = BaseActivity.Companion
typealias ClickThrottle = BaseActivity.Companion
val clickFilter: BaseActivity.Companion get() = BaseActivity.Companion

/** The module's log under the name the login fragments use. */
typealias LogUtil = Logger2

/** Mainland mobile numbers (blankj RegexUtils: 1 followed by ten digits). */
object PhoneValidator {
    fun isMobileNumber(phone: String?): Boolean = phone != null && RegexUtils.isMobileSimple(phone)
    fun isValid(phone: String?): Boolean = isMobileNumber(phone)
    fun isPhoneNumber(phone: String?): Boolean = isMobileNumber(phone)
}
typealias AccountValidator = PhoneValidator

/** A clickable phrase in the colour resource [colorRes], without underline. */
class ColorClickableSpan(private val colorRes: Int, private val onClick: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.invoke(widget)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ColorUtils.getColor(colorRes)
        ds.isUnderlineText = false
    }
}

fun BaseActivity.showLoadMasked() = showLoad(true)

/** A login page's success: the new session's membership is read from the server, then the page returns [resultCode]. */
fun BaseActivity.handleAccountSuccess(viewModel: AccountViewModel, resultCode: Int = 888) {
    viewModel.refreshVipStatus {
        setResult(resultCode)
        finish()
    }
}

fun BaseActivity.onLoginSuccess(viewModel: AccountViewModel) = handleAccountSuccess(viewModel)

/**
 * Login by code or by password: checks the form, asks for the agreement when it is not ticked,
 * sends the code with a 60 s countdown, logs in through the view model and returns 888.
 */
class LoginPresenter(private val activity: BaseActivity, private val viewModel: AccountViewModel) {

    private class Form(
        val phone: () -> String, val code: () -> String, val password: () -> String,
        val passwordMode: Boolean, val agreed: () -> Boolean, val setAgreed: (Boolean) -> Unit,
        val loginButton: View, val codeView: TextView?,
    )

    /** No third-party sign-in SDK (QQ, WeChat, Huawei, Xiaomi) is built in: no provider button is added, the panel stays hidden. */
    fun bindListeners(view: LoginView) {
        view.hideThirdPartLoginPanel()
    }

    fun bind(view: AgreementView) = bindForm(Form(view::getPhoneNumber, view::getVerificationCode, view::getLoginPassword,
        view.getLoginMode(), view::getIsUserAgree, view::setIsUserAgree, view.getLoginButtonView(), view.getVerificationViewForLogin()))

    fun attach(view: LoginFormCallbacks) = bindForm(Form({ view.phoneNumber }, { view.verificationCode }, { view.loginPassword },
        view.loginMode, view::getIsUserAgree, view::setIsUserAgree, view.loginButtonView, view.verificationViewForLogin))

    private fun bindForm(form: Form) {
        form.loginButton.setOnClickListener { if (!FastClickGuard.isFastClick()) onLoginClick(form) }
        form.codeView?.setOnClickListener { if (!FastClickGuard.isFastClick()) onGetCodeClick(form, it as TextView) }
    }

    private fun onLoginClick(form: Form) {
        val phone = form.phone()
        if (!PhoneValidator.isValid(phone)) {
            activity.toast(R.string.bgas_require_correct_phone_number)
            return
        }
        if (form.passwordMode && form.password().isEmpty()) {
            activity.toast(R.string.bgas_input_password)
            return
        }
        if (!form.passwordMode && form.code().isEmpty()) {
            activity.toast(R.string.bgas_input_verification_code)
            return
        }
        // As in registration: without the ticked agreement, the login runs only after the tip dialog is confirmed.
        if (form.agreed()) {
            login(form, phone)
        } else {
            val dialog = AgreementTipDialog()
            dialog.setAgreementListener(object : AgreementListener {
                override fun onCancel() {}

                override fun onConfirm() {
                    form.setAgreed(true)
                    login(form, phone)
                }
            })
            dialog.show(activity.supportFragmentManager, "agreement")
        }
    }

    private fun login(form: Form, phone: String) {
        activity.showLoadMasked()
        val done = { success: Boolean, msg: String ->
            activity.hideLoad()
            if (success) activity.onLoginSuccess(viewModel) else activity.toast(msg)
        }
        if (form.passwordMode) viewModel.loginWithPassword(phone, form.password(), done)
        else viewModel.loginWithTicket(phone, form.code(), done)
    }

    private fun onGetCodeClick(form: Form, codeView: TextView) {
        // The label doubles as state: during the countdown ("42s") taps do nothing.
        if (codeView.text != activity.getString(R.string.bgas_get_verification_code)) return
        val phone = form.phone()
        if (!PhoneValidator.isValid(phone)) {
            activity.toast(R.string.bgas_require_correct_phone_number)
            return
        }
        activity.showLoadMasked()
        viewModel.getVerificationCodeForLogin(phone) { success, msg ->
            activity.hideLoad()
            activity.toast(msg)
            if (success) {
                activity.lifecycleScope.launch {
                    var countdown = 60
                    while (countdown > 0) {
                        codeView.text = "${countdown}s"
                        delay(1000)
                        countdown--
                    }
                    codeView.text = activity.getString(R.string.bgas_get_verification_code)
                }
            }
        }
    }
}

/** The password-login fragment's name for the login presenter. */
typealias LoginFormPresenter = LoginPresenter

/**
 * One-tap login with the phone maker's account (Huawei, Xiaomi). Their SDKs are not built in, so
 * the one-tap button reports that it is not available and both buttons go on to the normal login.
 */
class OneKeyLoginPresenter(private val activity: BaseActivity, private val viewModel: AccountViewModel) {
    fun bindViews(view: FastLoginView) {
        view.getLoginView().setOnClickListener {
            if (FastClickGuard.isFastClick()) return@setOnClickListener
            activity.toast(com.ralbenex.accountservices.ui.R.string.bgas_fast_login_unavailable)
            view.startNormalLogin()
        }
        view.getOtherLoginView().setOnClickListener { view.startNormalLogin() }
    }
}

/** A back arrow over the top-left corner of the page; it goes back as the system back key does. */
class ToolbarPresenter {
    fun bind(activity: FragmentActivity, viewModel: AccountViewModel, backIconRes: Int, isBindAndLogin: Boolean) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        val back = ImageView(activity).apply {
            setImageResource(backIconRes)
            setPadding(size / 4, size / 4, size / 4, size / 4)
            setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        }
        content.addView(back, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.START))
    }
}

/**
 * The login page's frame when the config asks for it: the back arrow, and the hooks third-party
 * sign-in would use (binding a phone after it, the sign-in SDKs' activity results). No third-party
 * sign-in is built in, so the hooks are kept for it but nothing calls them here.
 */
class LoginPageHelper {
    private var bindPhoneAction: (() -> Unit)? = null
    private var resultHandler: ((Int, Int, Intent?) -> Unit)? = null

    fun show(activity: BaseActivity, viewModel: AccountViewModel, backIconRes: Int, onBindPhone: () -> Unit): LoginPageHelper {
        ToolbarPresenter().bind(activity, viewModel, backIconRes, false)
        bindPhoneAction = onBindPhone
        return this
    }

    fun onResult(handler: (Int, Int, Intent?) -> Unit): LoginPageHelper {
        resultHandler = handler
        return this
    }
}
