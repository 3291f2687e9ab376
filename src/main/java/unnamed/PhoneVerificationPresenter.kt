/*
 * Wires the two buttons of a phone verification view to an account view model. One button submits
 * the phone number and code; the other requests a code and then runs a countdown on itself.
 * bindViews must be called first to attach the listeners. Both handlers check the phone number
 * before sending any request, show the activity's loading state, and hide it in the view-model
 * callback. The isBindPhone flag is fixed at binding time and picks which view-model call each
 * handler makes.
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

class PhoneVerificationPresenter(
    val activity: BaseActivity,
    private val viewModel: AccountViewModel
) {
    /**
     * Taps for which clickFilter.isFastClick() returns true are ignored before either handler
     * runs.
     */
    fun bindViews(view: PhoneVerificationView, isBindPhone: Boolean) {
        view.bindView.setOnClickListener {
            if (!clickFilter.isFastClick()) {
                onSubmit(view, isBindPhone, it)
            }
        }
        view.verificationViewForBindPhone.setOnClickListener {
            if (!clickFilter.isFastClick()) {
                onVerificationCodeClick(view, isBindPhone, it)
            }
        }
    }

    private fun onSubmit(view: PhoneVerificationView, isBindPhone: Boolean, it: View) {
        val phone = view.phoneNumber
        val authCode = view.verificationCode
        // The phone number is checked before the code, so an invalid number with an empty code
        // produces only the phone toast.
        if (!PhoneValidator.isMobileNumber(phone)) {
            activity.toast(R.string.bgas_require_correct_phone_number)
        } else if (authCode.isEmpty()) {
            activity.toast(R.string.bgas_input_verification_code)
        } else {
            // hideLoad runs in each callback whether the call succeeded or not; on failure nothing
            // else happens here.
            activity.showLoad()
            if (isBindPhone) {
                viewModel.bindPhoneWithType(phone, authCode) { success, msg ->
                    activity.hideLoad()
                    if (success) {
                        activity.handleAccountSuccess(viewModel)
                    }
                }
            } else {
                viewModel.loginWithTicket(phone, authCode) { success, desc ->
                    activity.hideLoad()
                    if (success) {
                        activity.handleAccountSuccess(viewModel, 890)
                    }
                }
            }
        }
    }

    private fun onVerificationCodeClick(view: PhoneVerificationView, isBindPhone: Boolean, it: View) {
        // A tap acts only while the view shows the get-code label. During a countdown the view
        // shows text like "42s", so taps are ignored until the countdown puts the label back.
        if ((it as TextView).text == activity.getString(R.string.bgas_get_verification_code)) {
            val phone = view.phoneNumber
            if (!PhoneValidator.isMobileNumber(phone)) {
                activity.toast(R.string.bgas_require_correct_phone_number)
            } else {
                activity.showLoad()
                if (isBindPhone) {
                    viewModel.getVerificationCodeForBindPhoneAndLogin(phone) { success, msg ->
                        activity.hideLoad()
                        activity.toast(msg)
                        if (success) {
                            // The countdown is launched in the activity's lifecycle scope, so it
                            // is cancelled along with the activity. It shows 60s down to 1s, one
                            // second apart, then restores the label.
                            activity.lifecycleScope.launch {
                                var countDown = 60
                                while (countDown > 0) {
                                    view.verificationViewForBindPhone.text = "${countDown}s"
                                    countDown--
                                    delay(1000)
                                }
                                view.verificationViewForBindPhone.text =
                                    activity.getString(R.string.bgas_get_verification_code)
                            }
                        }
                    }
                } else {
                    // This branch runs the same flow as the one above; only the view-model request
                    // differs.
                    viewModel.getVerificationCodeForBindPhone(phone) { success, msg ->
                        activity.hideLoad()
                        activity.toast(msg)
                        if (success) {
                            activity.lifecycleScope.launch {
                                var countDown = 60
                                while (countDown > 0) {
                                    view.verificationViewForBindPhone.text = "${countDown}s"
                                    countDown--
                                    delay(1000)
                                }
                                view.verificationViewForBindPhone.text =
                                    activity.getString(R.string.bgas_get_verification_code)
                            }
                        }
                    }
                }
            }
        }
    }
}
