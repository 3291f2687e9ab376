/*
 * One-key login screen for a single platform taken from ConfigHolder. initUi attaches
 * OneKeyLoginPresenter with this fragment as its FastLoginView. It then picks the login type and
 * the platform logo and label, shows the app icon, wires the close button and links the agreement
 * checkbox to the activity-scoped view model. The presenter uses the view getters and the two
 * start methods to trigger logins, to switch to normal login or to open the phone-binding screen.
 */
package com.ralbenex.accountservices.ui.fragment

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.ralbenex.accountservices.logic.view.AgreementView
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.frg.BaseFragment
import unnamed.AgreementViewListener
import unnamed.AppInfo
import unnamed.ConfigHolder
import unnamed.FastLoginView
import unnamed.OneKeyLoginPresenter

/**
 * Description: 华为＋小米快速登录页面
 */
class FastLoginFragment : BaseFragment(), FastLoginView {
    /**
     * Activity-scoped, so loginType and agreementChecked are shared with other fragments in the
     * same activity.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()


    override fun bindContent(inflater: LayoutInflater, container: ViewGroup?) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.bgas_fragment_fast
    }

    override fun initUi() {

        (activity as? BaseActivity)?.let {
            OneKeyLoginPresenter(it, accountViewModel).bindViews(this)
        }

        // view is non-null here only if initUi runs after the view has been created. If it is
        // null, all setup in this block, the observer included, is skipped.
        view?.let {
            val isHuawei = ConfigHolder.hub.supportedPlatforms().contains(0)
            val isXiaomi = ConfigHolder.hub.supportedPlatforms().contains(1)

            // Platform 0 gives loginType 0. Anything else gives 1, even when neither platform is
            // listed. For example, supported platforms [1] gives 1, and [0, 1] gives 0.
            val loginType = if (isHuawei) 0 else 1

            accountViewModel.loginType = loginType

            if (isHuawei) {
                it.findViewById<ImageView>(R.id.bgas_iv_platform_logo).apply {
                    setImageResource(R.mipmap.bgas_hw_logo)
                }

                val bgasTvFastLogin = it.findViewById<TextView>(R.id.bgas_tv_fast_login)
                // The prefix is added in front of the label text that comes from the layout.
                bgasTvFastLogin.text = "华为" + bgasTvFastLogin.text
            }


            if (isXiaomi) {
                it.findViewById<ImageView>(R.id.bgas_iv_platform_logo).apply {
                    setImageResource(R.mipmap.bgas_ic_template_1_xm)
                }

                val bgasTvFastLogin = it.findViewById<TextView>(R.id.bgas_tv_fast_login)
                bgasTvFastLogin.text = "小米" + bgasTvFastLogin.text
            }

            // Both the view and the icon are null-checked. If either is missing, the image from
            // the layout stays.
            val bgasIvLogo = it.findViewById<ImageView>(R.id.bgas_iv_logo)
            if (bgasIvLogo != null) {
                val appIcon =
                    AppInfo.appIcon()
                if (appIcon != null) {
                    bgasIvLogo.setImageDrawable(appIcon)
                }
            }

            val bgasTvOff = it.findViewById<View>(R.id.bgas_iv_off)
            bgasTvOff?.setOnClickListener {
                // Closing goes through the back dispatcher, so any registered back callbacks run
                // first, instead of finishing the activity directly.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // agreementChecked holds the agreement checkbox state. onCheckChanged writes it and
            // this observer pushes it back into AgreementView, tied to this fragment's lifecycle.
            accountViewModel.agreementChecked.observe(this) { checked ->
                it.findViewById<AgreementView>(R.id.bgas_tv_agreement)
                    .updateCheckState(checked)
            }
        }


        /** 初始化协议*/
        initAgreement()


    }

    /**
     * Supplies the checkbox icons and opens the agreement and privacy URLs from the config in an
     * ACTION_VIEW intent. Check changes are written to the view model, not to the view.
     */
    private fun initAgreement() {
        view?.let { it ->
            it.findViewById<AgreementView>(R.id.bgas_tv_agreement)
                .setAgreementViewListener(
                    object :
                        AgreementViewListener {
                        override fun getUncheckedIconRes(): Int {
                            return R.mipmap.bgas_btn_selection_off
                        }

                        override fun getCheckedIconRes(): Int {
                            return R.mipmap.bgas_btn_selection_on
                        }

                        override fun onUserAgreementClick() {
                            val url = ConfigHolder.hub.userAgreementUrl()
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                        }

                        override fun onPrivacyPolicyClick() {
                            val url = ConfigHolder.hub.privacyPolicyUrl()
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                        }

                        override fun onAgreementChecked(checked: Boolean) {
                            // This sets LiveData directly, so it must run on the main thread. The
                            // observer added in initUi then redraws the checkbox.
                            accountViewModel.agreementChecked.value = checked

                        }

                    }
                )
        }
    }


    override fun getLoginView(): View {
        // requireView throws if it is called before the view exists or after it is destroyed.
        return requireView().findViewById(R.id.bags_ll_one_key_login)
    }

    override fun getOtherLoginView(): View {
        return requireView().findViewById(R.id.bgas_tv_other_login)
    }

    /**
     * This cast fails with ClassCastException unless the host activity is a LoginTemplateActivity.
     */
    override fun startNormalLogin() {
        (activity as LoginTemplateActivity).switchToNormalLogin()

    }

    override fun startBindPhone() {
        // The binding screen replaces the content of bgas_fl_container and is built with no
        // arguments, so its isBindAndLogin is true.
        start(parentFragmentManager, R.id.bgas_fl_container, BindPhoneFragment())
    }
}
