/*
 * Screen for binding a phone number. newInstance puts the isBindAndLogin flag in the arguments and
 * onCreateView reads it back. initUi binds an AccountModel to the layout and passes this fragment,
 * as a BindPhoneView, to PhoneVerificationPresenter, which can then reach the code and bind views
 * and the typed values through the getters below. The phone number is shared with other screens
 * through the activity-scoped AccountViewModel: it is restored in onStart and saved in onStop.
 */
package com.ralbenex.accountservices.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentBindPhoneBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import unnamed.AccountModel
import unnamed.BindPhoneView
import unnamed.ConfigHolder
import unnamed.PhoneVerificationPresenter
import unnamed.ToolbarPresenter

/**
 * Description: 绑定手机页面
 */

class BindPhoneFragment : BaseDBFragment<BgasFragmentBindPhoneBinding>(), BindPhoneView {

    /**
     * Set only in initUi, so any getter below that is called before initUi throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BgasFragmentBindPhoneBinding

    private val accountViewModel: AccountViewModel by activityViewModels()

    private val accountInputBean = AccountModel()

    var isBindAndLogin = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the fragment was made without arguments, the flag falls back to true.
        // FastLoginFragment.startBindPhone uses the no-argument constructor, so it gets true.
        isBindAndLogin = arguments?.getBoolean("isBindAndLogin") ?: true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The phone is kept in the activity-scoped view model, so it carries across fragments. It
        // is restored on every start.
        accountInputBean.phone().set(accountViewModel.phone)
    }

    override fun onStop() {
        super.onStop()

        // Saving on stop pairs with the restore in onStart. A null field is stored as an empty
        // string, so onStart never writes null into the view model.
        accountViewModel.phone = accountInputBean.phone().get() ?: ""
    }

    companion object {
        fun newInstance(isBindAndLogin: Boolean): BindPhoneFragment {
            val fragment = BindPhoneFragment()
            val bundle = Bundle()
            bundle.putBoolean("isBindAndLogin", isBindAndLogin)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun openDataBind(): Boolean = true
    override fun getLayoutResId(): Int = R.layout.bgas_fragment_bind_phone


    override fun initUi() {
        // If the base class has no binding yet, this fails at once instead of leaving the lateinit
        // field unset.
        binding = getBinding() ?: throw NullPointerException("binding is null")


        binding.account = accountInputBean
        (activity as? BaseActivity)?.let { 
            // The presenter is only created when the host activity is a BaseActivity.
            PhoneVerificationPresenter(it, accountViewModel).bindViews(this, isBindAndLogin)
        }

        binding.clRoot.setOnClickListener {
        }
        // Closing finishes the whole activity, not just this fragment.
        binding.bgasIvOff.setOnClickListener {
            activity?.finish()
        }

        // The toolbar back arrow is added only when the config enables it, and it gets the same
        // isBindAndLogin flag as the presenter.
        if (ConfigHolder.hub.isBackArrowEnabled()) {
            ToolbarPresenter().bind(
                requireActivity(),
                accountViewModel,
                R.mipmap.bgas_arrow_back,
                isBindAndLogin
            )
        }

    }

    override fun getVerificationViewForBindPhone(): TextView  {
        return binding.bgasTvGetCode
    }

    override fun getBindView(): View {
        return binding.bgasTvBind
    }

    /**
     * An unset field gives an empty string, not null, as does getVerificationCode.
     */
    override fun getPhoneNumber(): String {
        return accountInputBean.phone().get() ?: ""
    }

    override fun getVerificationCode(): String {
        return accountInputBean.verificationCode().get() ?: ""
    }

}
