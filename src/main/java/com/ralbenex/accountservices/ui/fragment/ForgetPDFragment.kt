/*
 * Drives a two-step forgotten-password screen: Next checks the phone number held in an
 * AccountModel bound to the layout, then hides step 1 and shows step 2 in the same fragment.
 * ResetPasswordPresenter is bound with this fragment as its ResetPasswordView, taking the code and
 * confirm views and the three input values from the getters at the end. The phone number is shared
 * through the activity-scoped AccountViewModel: loaded in onResume and saved back in onPause.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstForgetPdBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment

import unnamed.AccountModel
import unnamed.AccountValidator
import unnamed.NullPointerThrower
import unnamed.ResetPasswordPresenter
import unnamed.ResetPasswordView

/**
 * 忘记密码
 */
internal class ForgetPDFragment : BaseDBFragment<BgasFragmentFirstForgetPdBinding>(), View.OnClickListener, ResetPasswordView {

    /**
     * Set in initUi; initListener and every view getter below read it, so none of them may run
     * before initUi has assigned it.
     */
    private lateinit var binding: BgasFragmentFirstForgetPdBinding

    private val accountInputBean = AccountModel()

    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun openDataBind() = true

    override fun getLayoutResId(): Int = R.layout.bgas_fragment_first_forget_pd

    override fun initUi() {
        val dataBinding = getBinding()
        if (dataBinding != null) {
            binding = dataBinding
            // The layout gets this AccountModel as its account variable, and the getters below
            // read the same phoneNumber, verificationCode and newPassword fields.
            dataBinding.account = accountInputBean

            initListener()

            (activity as? BaseActivity)?.let { activity ->
                ResetPasswordPresenter(activity, accountViewModel).bindListeners(this)
            }
        } else {
            NullPointerThrower.throwNullPointer("binding is null")
        }
    }

    private fun initListener() {
        binding.bgasTvPdNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bgas_tv_pd_next -> {
                val phoneNumber = accountInputBean.phoneNumber.get() as String
                // A valid number only swaps the visibility of the two step containers; the
                // fragment, model and binding stay the same.
                if (AccountValidator.isPhoneNumber(phoneNumber)) {
                    binding.bgasClStep1.visibility = View.GONE
                    binding.bgasClStep2.visibility = View.VISIBLE
                } else {
                    toast(R.string.bgas_require_correct_phone_number)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requires the host activity to be a LoginTemplateActivity, whose close icon is switched
        // to the back state and whose third-party panel is hidden while this screen shows.
        val loginActivity = activity as LoginTemplateActivity
        loginActivity.changeCloseIcon(false)
        loginActivity.hideThirdPartPanel()
        // Restores the number that onPause or another fragment of the same activity last stored on
        // the shared view model.
        accountInputBean.phoneNumber.set(accountViewModel.phone)
    }

    override fun onPause() {
        super.onPause()
        // A null or non-String field is stored as an empty string, so the view model never holds
        // null here.
        accountViewModel.phone = (accountInputBean.phoneNumber.get() as? String).orEmpty()
    }

    override fun getVerificationViewForResetPSD(): TextView = binding.bgasTvGetCode

    override fun getResetView(): View = binding.bgasTvPdConfirm

    /**
     * These getters return an empty string when a field is null or not a String.
     */
    override fun getPhoneNumber(): String = (accountInputBean.phoneNumber.get() as? String).orEmpty()

    override fun getVerificationCode(): String = (accountInputBean.verificationCode.get() as? String).orEmpty()

    override fun getNewPassword(): String = (accountInputBean.newPassword.get() as? String).orEmpty()
}
