/*
 * Runs the change-phone form: an AccountModel is bound to the layout and UpdatePhonePresenter is
 * attached, reading the phone and code and receiving the get-code and bind views through
 * UpdatePhoneCallbacks. The phone is loaded from the shared view model on resume and saved on
 * pause.
 */
package com.ralbenex.accountservices.ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentUpdatePhoneBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import unnamed.AccountModel
import unnamed.UpdatePhoneCallbacks
import unnamed.UpdatePhonePresenter
import unnamed.reportError

class UpdatePhoneFragment : BaseDBFragment<BgasFragmentUpdatePhoneBinding>(),
    UpdatePhoneCallbacks {
    private val accountViewModel by activityViewModels<AccountViewModel>()

    private val accountInputBean = AccountModel()

    private lateinit var binding: BgasFragmentUpdatePhoneBinding
    override fun openDataBind() = true

    override fun getLayoutResId() = R.layout.bgas_fragment_update_phone

    override fun initUi() {
        // With no binding, the error is reported and the presenter and close listener are skipped.
        binding = getBinding() ?: run {
            reportError("binding is null")
            return
        }
        binding.account = accountInputBean

        (activity as? BaseActivity)?.let { UpdatePhonePresenter(it, accountViewModel).attach(this) }

        // Closing goes through the back dispatcher, so any registered back callbacks run.
        binding.bgasIvOff.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }


    /**
     * Null input becomes an empty string.
     */
    override fun getPhoneNumber() = accountInputBean.phone().get() ?: ""

    override fun getVerificationCode(): String {
        return accountInputBean.verificationCode().get() ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Fills the field with the number shared by the other account fragments.
        accountInputBean.phone().set(accountViewModel.phone)

    }
    override fun getVerificationViewForUpdate() = binding.bgasTvGetCode

    override fun getBindView(): View = binding.bgasTvBind

    override fun onPause() {
        super.onPause()
        // A null field is stored as an empty string.
        accountViewModel.phone = accountInputBean.phone().get() ?: ""
    }
}
