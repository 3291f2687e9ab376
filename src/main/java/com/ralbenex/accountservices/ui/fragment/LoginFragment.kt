/*
 * Hosts the login screen: on first creation it places a VerificationFragment in the top container
 * and binds LoginPresenter with this fragment as its LoginView. The presenter fills the
 * third-party login group with the logos given here, shows or hides that panel, and calls
 * startBindPhone. Agreement checkbox changes flow through AccountViewModel.agreementChecked and
 * come back through an observer that redraws the check state. currentRes records whether the
 * top-left icon is close or back, and onCloseOrBackClicked uses it to choose between finishing the
 * activity and going back.
 */
package com.ralbenex.accountservices.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.ralbenex.accountservices.logic.view.AgreementView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasFragmentFirstLoginBinding
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseDBFragment

import unnamed.AgreementViewListener
import unnamed.AppContext
import unnamed.LoginPresenter
import unnamed.LoginView

internal class LoginFragment : BaseDBFragment<BgasFragmentFirstLoginBinding>(), LoginView {

    private lateinit var binding: BgasFragmentFirstLoginBinding

    private val accountViewModel by activityViewModels<AccountViewModel>()

    override fun openDataBind() = true

    override fun getLayoutResId() = R.layout.bgas_fragment_first_login

    override fun initUi() {
        // Throws if the base class has no binding, unlike the explicit null branch in
        // ForgetPDFragment.
        binding = getBinding()!!
        // initAgreement only attaches its listener when view is non-null; otherwise agreement
        // clicks go unhandled.
        initAgreement()
        (activity as? BaseActivity)?.let { activity ->
            LoginPresenter(activity, accountViewModel).bindListeners(this)
        }
        binding.bgasIvOff.setOnClickListener(::onCloseOrBackClicked)
        // agreementChecked carries the agreement checkbox value (see onAgreementChecked),
        // and this observer pushes it back to the view.
        accountViewModel.agreementChecked.observe(this, Observer(::updateAgreementState))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val createView = super.onCreateView(inflater, container, savedInstanceState)
        // On recreation the fragment manager restores the VerificationFragment itself, so adding
        // it again would create a duplicate.
        if (savedInstanceState == null) {
            start(parentFragmentManager, R.id.bgas_fl_top_part_container, VerificationFragment(), false)
        }
        return createView
    }

    /**
     * Mirrors the icon shown on bgasIvOff; onCloseOrBackClicked compares against it rather than
     * reading the ImageView.
     */
    private var currentRes = R.mipmap.bgas_template_1_close
    /**
     * Example: changeCloseIcon(false) shows the back arrow, so the next tap on bgasIvOff goes back
     * instead of finishing.
     */
    fun changeCloseIcon(isClose: Boolean) {
        currentRes = if (isClose) {
            R.mipmap.bgas_template_1_close
        } else {
            R.mipmap.bgas_arrow_back
        }
        binding.bgasIvOff.setImageResource(currentRes)
    }

    fun hideThirdPartPanel() {
        binding.bgasTvOtherLogin.visibility = View.GONE
        binding.bgasListView.visibility = View.GONE
    }

    /**
     * Only reveals the panel when the presenter has put at least one entry in the list, so an
     * empty list stays hidden; displayThirdPartLoginPanel below shows it unconditionally.
     */
    fun showThirdPartPanel() {
        if (binding.bgasListView.childCount > 0) {
            binding.bgasTvOtherLogin.visibility = View.VISIBLE
            binding.bgasListView.visibility = View.VISIBLE
        }
    }

    override fun getThirdPartLoginViewGroup(): ViewGroup = binding.bgasListView

    override fun hideThirdPartLoginPanel() {
        binding.bgasListView.visibility = View.GONE
        binding.bgasTvOtherLogin.visibility = View.GONE
    }

    override fun displayThirdPartLoginPanel() {
        binding.bgasListView.visibility = View.VISIBLE
        binding.bgasTvOtherLogin.visibility = View.VISIBLE
    }

    /**
     * Icons the presenter uses for the third-party login entries it adds to bgasListView.
     */
    override fun getQQLoginLogo() = R.mipmap.bgas_ic_template_1_qq

    override fun getWxLoginLogo() = R.mipmap.bgas_ic_template_1_wx

    override fun getHWLoginLogo() = R.mipmap.bgas_ic_template_1_hw

    override fun getXMLoginLogo() = R.mipmap.bgas_ic_template_1_xm

    private fun initAgreement() {
        view?.let { rootView ->
            rootView.findViewById<AgreementView>(R.id.bgas_tv_agreement).setAgreementViewListener(object : AgreementViewListener {
                override fun getUncheckedIconRes(): Int = R.mipmap.bgas_btn_selection_off

                override fun getCheckedIconRes(): Int = R.mipmap.bgas_btn_selection_on

                override fun onUserAgreementClick() {
                    // Opens the URL from AppContext with ACTION_VIEW, leaving it to whatever
                    // activity handles that link.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.getInstance().userAgreementUrl())))
                }

                override fun onPrivacyPolicyClick() {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.getInstance().privacyPolicyUrl())))
                }

                override fun onAgreementChecked(checked: Boolean) {
                    // Writes into agreementChecked, observed in initUi, which updates the checkbox
                    // icon.
                    accountViewModel.agreementChecked.value = checked
                }
            })
        }
    }

    /**
     * Shows BindPhoneFragment in the main container, bgas_fl_container, rather than the top
     * container used for VerificationFragment.
     */
    override fun startBindPhone() {
        start(parentFragmentManager, R.id.bgas_fl_container, BindPhoneFragment())
    }

    private fun updateAgreementState(checked: Boolean) {
        binding.bgasTvAgreement.updateCheckState(checked)
    }

    private fun onCloseOrBackClicked(view: View?) {
        if (currentRes == R.mipmap.bgas_template_1_close) {
            activity?.finish()
        } else {
            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            // After dispatching back, scans fragments from newest to oldest; any
            // VerificationFragment in the list brings the panel back. Example: with
            // [VerificationFragment, ForgetPDFragment] the loop checks index 1, skips it, matches
            // at index 0 and calls showThirdPartPanel.
            val fragments = parentFragmentManager.fragments
            for (i in fragments.size - 1 downTo 0) {
                val fr = fragments[i]
                if (fr is BaseDBFragment<*>) {
                    if (fr is VerificationFragment) {
                        showThirdPartPanel()
                        break
                    }
                }
            }
        }
    }
}
