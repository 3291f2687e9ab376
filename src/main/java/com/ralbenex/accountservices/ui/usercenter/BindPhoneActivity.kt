/*
 * Opens the phone binding flow in the login layout. First it sets the view model's bind step from
 * the bound types held by Config, then it shows BindPhoneFragment with the caller's flag.
 */
package com.ralbenex.accountservices.ui.usercenter

import androidx.activity.viewModels
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasActivityLoginBinding
import com.ralbenex.accountservices.ui.fragment.BindPhoneFragment
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.act.BaseDBActivity
import unnamed.Config

class BindPhoneActivity : BaseDBActivity<BgasActivityLoginBinding>() {

    companion object {

    }


    private val accountViewModel: AccountViewModel by viewModels()

    override fun getLayoutResId(): Int {
        return R.layout.bgas_activity_login
    }


    override fun openDataBind(): Boolean {
        return true
    }

    override fun initUi() {

        // A missing extra counts as true, so callers must pass false explicitly to get false.
        var isBindAndLogin = intent.getBooleanExtra("isBindAndLogin", true)
        val hasBound = Config.getInstance().getBoundTypes().contains(0)
        // Set before the fragment starts. For example, bound types [0, 2] give step 0 and [2]
        // gives step 1.
        accountViewModel.bindPhoneStep = if (hasBound) 0 else 1


        start(
            R.id.bgas_fl_container,
            BindPhoneFragment.newInstance(isBindAndLogin = isBindAndLogin),
            false
        )

    }


}
