/*
 * Runs the screen where the user enters a phone number and verification code to log in or
 * register, with the layout bound to an AccountModel that the user edits. A click on the register
 * or login-mode text flips an ObservableBoolean that the layout also reads, and swaps which button
 * and get-code view is visible. Two presenters get this fragment as their view and pull input
 * through the getters at the bottom. The phone number and agreement flag are kept in the
 * activity-scoped AccountViewModel, so they survive moving to other screens. initUi must succeed
 * before any click or getter runs, because binding is lateinit.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFristVerificationBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import unnamed.AccountModel
import unnamed.AgreementView
import unnamed.LogUtil
import unnamed.LoginPresenter
import unnamed.RegisterPresenter
import unnamed.RegisterView

class VerificationFragment : BaseDBFragment<BgasFragmentFristVerificationBinding>(), View.OnClickListener,
    AgreementView, RegisterView {

    /**
     * activityViewModels scopes this to the host activity, so every fragment of that activity that
     * requests it shares one instance.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Starts false, so the screen opens in login mode; onClick is the only place it changes.
     */
    private var registerMode: ObservableBoolean = ObservableBoolean(false)
    /**
     * The layout writes user input into this model's observable fields, and every getter below
     * reads from them.
     */
    private val accountInputBean = AccountModel()

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.bgas_fragment_frist_verification
    }

    /**
     * Assigned only in initUi. If getBinding returned null, any later access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BgasFragmentFristVerificationBinding

    override fun initUi() {
        val dataBinding = getBinding()
        // On a null binding this only logs, so listeners and presenters are never attached.
        if (dataBinding != null) {
            binding = dataBinding
            dataBinding.account = accountInputBean
            binding.registerMode = registerMode
            // Must come after binding is assigned, because initListener reads it.
            initListener()
            (activity as? BaseActivity)?.also { activity ->
                LoginPresenter(
                    activity,
                    accountViewModel
                ).bind(this)
                // Both presenters bind to this same fragment, one as login view and one as
                // register view. They are created only when the host is a BaseActivity; otherwise
                // neither is attached.
                RegisterPresenter(
                    activity,
                    accountViewModel
                ).bind(this)
            }
            return
        }
        LogUtil.error("binding is null")
    }

    override fun openDataBind(): Boolean {
        return true
    }

    private fun initListener() {
        with(binding) {
            bgasTvRegister.setOnClickListener(this@VerificationFragment)
            bgasTvLoginPassword.setOnClickListener(this@VerificationFragment)
            bgasTvLoginMode.setOnClickListener(this@VerificationFragment)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The two visibility pairs flip together, so exactly one action button and one
            // get-code view are visible in either mode.
            R.id.bgas_tv_register -> {
                registerMode.set(true)
                binding.bgasBtnRegister.visibility = View.VISIBLE
                binding.bgasBtnLogin.visibility = View.GONE
                binding.bgasTvGetCodeRegister.visibility = View.VISIBLE
                binding.bgasTvGetCode.visibility = View.GONE
                (activity!! as LoginTemplateActivity).hideThirdPartPanel()
            }

            // Undoes the register branch, line for line.
            R.id.bgas_tv_login_mode -> {
                registerMode.set(false)
                binding.bgasBtnRegister.visibility = View.GONE
                binding.bgasBtnLogin.visibility = View.VISIBLE
                binding.bgasTvGetCodeRegister.visibility = View.GONE
                binding.bgasTvGetCode.visibility = View.VISIBLE
                (activity!! as LoginTemplateActivity).showThirdPartPanel()
            }

            R.id.bgas_tv_login_password -> {
                // Swaps the top container over to password login. The phone number is handed
                // across through the view model in onPause and onResume.
                start(parentFragmentManager, R.id.bgas_fl_top_part_container, PasswordLoginFragment())
            }
        }

    }

    override fun onResume() {
        super.onResume()
        (activity!! as LoginTemplateActivity).changeCloseIcon(true)
        // Restores any phone number entered on another screen, because onPause saves it back.
        accountInputBean.phone.set(accountViewModel.phone)
    }

    override fun onPause() {
        super.onPause()
        // A null phone is stored as an empty string, so the view model never holds null.
        accountViewModel.phone = accountInputBean.phone.get() ?: ""
    }

    /**
     * Every text getter maps an unset field to an empty string rather than null.
     */
    override fun getVerificationCode(): String {
        return accountInputBean.verificationCode.get() ?: ""
    }

    override fun getPhoneNumber(): String {
        return accountInputBean.phone.get() ?: ""
    }

    override fun getVerificationViewForLogin(): TextView {
        return binding.bgasTvGetCode
    }

    override fun getVerificationViewForRegister(): TextView {
        return binding.bgasTvGetCodeRegister
    }

    override fun getLoginButtonView(): View {
        return binding.bgasBtnLogin
    }

    /**
     * Reads the same password field as getPassword.
     */
    override fun getLoginPassword(): String {
        return accountInputBean.password.get() ?: ""
    }

    /**
     * Always returns false, whatever mode is shown.
     */
    override fun getLoginMode(): Boolean {
        return false
    }

    override fun getRegisterView(): View {
        return binding.bgasBtnRegister
    }

    override fun getPassword(): String {
        return accountInputBean.password.get() ?: ""
    }

    /**
     * The agreement flag lives in the shared view model's agreementChecked. An unset value counts as
     * not agreed.
     */
    override fun getIsUserAgree(): Boolean {
        return accountViewModel.agreementChecked.value ?: false
    }

    override fun setIsUserAgree(bool: Boolean) {
        // Writes the shared flag, so getIsUserAgree and other users of the view model see the new
        // value.
        accountViewModel.agreementChecked.value = bool
    }
}
