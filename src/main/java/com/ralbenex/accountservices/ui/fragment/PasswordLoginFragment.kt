/*
 * Runs the password login form: an AccountModel is bound to the layout, and LoginFormPresenter is
 * attached with this fragment as its LoginFormCallbacks source, reading phone, password and
 * agreement state through the overrides below. The phone number moves through the activity-scoped
 * AccountViewModel, loaded on resume and saved on pause, so other fragments in the same activity
 * see the same number. Two links pass ForgetPDFragment or VerificationFragment to start.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFristPasswordLoginBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import unnamed.AccountModel
import unnamed.LoginFormCallbacks
import unnamed.LoginFormPresenter
import unnamed.NullPointerThrower

/** 密码登录 */
@Suppress("unused")
class PasswordLoginFragment : BaseDBFragment<BgasFragmentFristPasswordLoginBinding>(),
    View.OnClickListener,
    LoginFormCallbacks {
    /**
     * Scoped to the host activity, so the phone and agreement flag are shared with sibling
     * fragments.
     */
    private val accountViewModel by activityViewModels<AccountViewModel>()

    /**
     * Holds the form input; data binding writes the typed phone and password into it.
     */
    private val accountInputBean = AccountModel()

    private lateinit var binding: BgasFragmentFristPasswordLoginBinding
    override fun openDataBind(): Boolean {
        return true
    }


    override fun initUi() {
        // With no binding, initUi calls NullPointerThrower and returns, so no listeners or
        // presenter are set up.
        binding = getBinding() ?: run {
            NullPointerThrower.throwNullPointer("binding is null")
            return
        }

        // 绑定数据
        binding.account = accountInputBean

        initListener()
        (activity as? BaseActivity)?.let { LoginFormPresenter(it, accountViewModel).attach(this) }
    }

    private fun initListener() {
        binding.bgasTvForgetPd.setOnClickListener(this)
        binding.bgasTvLoginVerificationCode.setOnClickListener(this)

    }

    override fun getLayoutResId() = R.layout.bgas_fragment_frist_password_login

    /**
     * The agreement flag lives in the shared view model's agreementChecked. Null counts as not agreed.
     */
    override fun getIsUserAgree(): Boolean {
        return accountViewModel.agreementChecked.value ?: false
    }

    override fun setIsUserAgree(bool: Boolean) {
        accountViewModel.agreementChecked.value = bool
    }

    override val phoneNumber: String
        get() = accountInputBean.phone().get() ?: ""

    /**
     * This form is password mode, so verificationCode is always empty and verificationViewForLogin
     * is null.
     */
    override val loginMode: Boolean
        get() = true

    override val verificationCode: String
        get() = ""

    override val loginPassword: String
        get() = accountInputBean.password().get() ?: ""

    override val loginButtonView: View get() = binding.bgasTvLogin
    override val verificationViewForLogin: TextView?
        get() = null

    /**
     * Both links pass the new fragment to start with the parent fragment manager and the same
     * container id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bgas_tv_forget_pd -> {
                // 跳转至忘记密码界面
                start(
                    parentFragmentManager,
                    R.id.bgas_fl_top_part_container,
                    ForgetPDFragment(),
                )
            }

            R.id.bgas_tv_login_verification_code -> {
                // 跳转到验证码登录界面
                start(
                    parentFragmentManager,
                    R.id.bgas_fl_top_part_container,
                    VerificationFragment(),
                )
            }
        }
    }


    /**
     * The cast is not checked, so the host must be a LoginTemplateActivity or a ClassCastException
     * is thrown.
     */
    override fun onResume() {
        super.onResume()
        (activity as LoginTemplateActivity).changeCloseIcon(false)
        (activity as LoginTemplateActivity).showThirdPartPanel()

        // Shows the number last saved by any fragment that shares this view model.
        accountInputBean.phone().set(accountViewModel.phone)

    }

    override fun onPause() {
        super.onPause()
        // A null field is stored as an empty string.
        accountViewModel.phone = accountInputBean.phone().get() ?: ""
    }
}
