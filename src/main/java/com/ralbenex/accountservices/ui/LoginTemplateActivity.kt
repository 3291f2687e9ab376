/*
 * Hosts the account login flow in one container, starting a fast-login or normal-login fragment on
 * first creation and forwarding activity results to the AccountViewModel. The loginFragment field
 * is replaced in onCreate by any instance the fragment manager restored, so the chainable panel
 * methods and the bind-phone step reach the attached fragment. When configured, a LoginPageHelper
 * is shown alongside normal login and sends its results to the same view model, and the session is
 * cleared only when the activity finishes for good.
 */
package com.ralbenex.accountservices.ui

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBinding
import com.ralbenex.accountservices.ui.fragment.BindPhoneFragment
import com.ralbenex.accountservices.ui.fragment.FastLoginFragment
import com.ralbenex.accountservices.ui.fragment.LoginFragment
import com.ralbenex.commonbase.base.act.BaseDBActivity

import unnamed.ConfigHolder
import unnamed.LoginPageHelper

class LoginTemplateActivity : BaseDBActivity<BgasActivityLoginBinding>() {

    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * Placeholder until onCreate, where it is replaced by the tagged fragment the fragment manager
     * kept.
     */
    private var loginFragment = LoginFragment()

    fun changeCloseIcon(isClose: Boolean):LoginTemplateActivity{
        loginFragment.changeCloseIcon(isClose)
        return this
    }
    fun hideThirdPartPanel():LoginTemplateActivity{
        loginFragment.hideThirdPartPanel()
        return this
    }
    fun showThirdPartPanel():LoginTemplateActivity{
        loginFragment.showThirdPartPanel()
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        accountViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutResId(): Int {
        return R.layout.bgas_activity_login
    }

    override fun initUi() {

    }

    override fun openDataBind(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        accountViewModel.bindToActivity(this)
        super.onCreate(savedInstanceState)
        (supportFragmentManager.findFragmentByTag("LoginFragment") ?: LoginFragment()).also {
            loginFragment = it as LoginFragment
        }
        // On recreation the fragment manager restores the shown fragment itself, so starting one
        // here again would stack a duplicate.
        if (savedInstanceState == null) {
            if(ConfigHolder.get().isFastLoginEnabled()){
                start(R.id.bgas_fl_container,FastLoginFragment(),false)
            } else {
                switchToNormalLogin()
            }
        }
    }

    fun switchToNormalLogin(){
        start(R.id.bgas_fl_container,loginFragment,false,"LoginFragment")
        if(ConfigHolder.get().useLoginPageHelper()){
            LoginPageHelper().show(this, accountViewModel, R.mipmap.bgas_arrow_back) {
                showBindPhoneFragment()
            }.onResult { requestCode, resultCode, data ->
                accountViewModel.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * onDestroy also runs when the activity is recreated, so the session is cleared only when it is not.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            accountViewModel.clearSession()
        }
    }

    private fun showBindPhoneFragment() {
        // parentFragmentManager throws unless loginFragment is attached, so this must follow
        // switchToNormalLogin having started it.
        loginFragment.start(
            loginFragment.parentFragmentManager,
            R.id.bgas_fl_container,
            BindPhoneFragment()
        )
    }
}
