/*
 * Runs an account settings screen that shows which external accounts and phone number are bound,
 * starts bind, sign-out and deregister requests on AccountViewModel, and opens configured pages
 * through ACTION_VIEW intents. initUi sets row visibility from ConfigHolder.hub and the session
 * token, asks the view model for bind status and routes every row to onClick. Each request hands
 * its result to a companion handler that receives the activity explicitly, hides the loader and
 * updates the matching row. The last loaded BindData is kept, so a bind click for an account that
 * is already bound does nothing.
 */
package com.ralbenex.accountservices.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.ralbenex.accountservices.logic.view.dialog.UnregisterWarningDialog
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.moudle.v2.BindData
import com.ralbenex.accountservices.ui.databinding.BgasActivitySettingBinding
import com.ralbenex.accountservices.ui.fragment.UpdatePhoneFragment
import com.ralbenex.accountservices.ui.subscription.SubscriptionManageActivity
import com.ralbenex.commonbase.base.act.BaseDBActivity

import unnamed.ConfigHolder
import unnamed.ConfirmCallback
import unnamed.LoadHelper
import unnamed.PermissionRegistry
import unnamed.PermissionRequest
import unnamed.PhoneBindHelper
import unnamed.SessionTracker
import unnamed.ToastHelper

/**
 * Acts as the single click listener for every row and as the ConfirmCallback whose onConfirm
 * starts deregistration.
 */
class SettingActivity : BaseDBActivity<BgasActivitySettingBinding>(), View.OnClickListener,
    ConfirmCallback {
    /**
     * Holds the last BindData from a successful status fetch; while it is null, every bind click
     * goes ahead.
     */
    private var bindStatusData: BindData? = null
    private val accountViewModel: AccountViewModel by viewModels()


    /**
     * Releases the QQ entry in the shared hub and removes its row; runs on each initUi pass that
     * has a session token.
     */
    private fun hideQQ() {
        ConfigHolder.hub.releaseQq()

        binding.bgasLlBindQq.visibility = View.GONE
    }

    private fun hideWx() {
        ConfigHolder.hub.releaseWx()

        binding.bgasLlBindWx.visibility = View.GONE
    }

    override fun getLayoutResId(): Int {
        return R.layout.bgas_activity_setting
    }

    /**
     * Runs again on every resume after the first, so each step here is repeated each time the
     * screen comes back; the install permission enters the shared registry only once.
     */
    override fun initUi() {
        // The lookup matches by permission code rather than by instance, because a new
        // PermissionRequest object is built on each pass.
        if (PermissionRegistry.instance.permissionList().none { it.code == Manifest.permission.REQUEST_INSTALL_PACKAGES }) {
            PermissionRegistry.instance.permissionList().add(
                PermissionRequest(Manifest.permission.REQUEST_INSTALL_PACKAGES))
        }

        binding.bgasLlSubscriptionManage.visibility =
            if (ConfigHolder.hub.subscription.isHidden) View.GONE else View.VISIBLE
        // A null token counts as empty, so it leads to noLogin below.
        val accessTokenStr = SessionTracker.instance.sessionToken() ?: ""

        if (ConfigHolder.hub.isLoggedIn) {
            // The result arrives through onBindStatusLoaded, which stores it and fills the status
            // rows; a failed fetch leaves the rows as they were.
            accountViewModel.fetchBindModel { success: Boolean, data: BindData? ->
                onBindStatusLoaded(this, success, data)
            }

            // When a token exists, the QQ and WeChat rows are always removed, while the Hw and Xm
            // rows are only ever made visible here and never hidden.
            if (accessTokenStr.isNotEmpty()) {
                hideQQ()

                hideWx()

                // A bindTypes value of 0 gates the Hw row and a value of 1 gates the Xm row; both
                // rows can be shown together.
                if (ConfigHolder.hub.bindTypes.contains(0)) {
                    binding.bgasLlBindHw.visibility = View.VISIBLE

                }

                if (ConfigHolder.hub.bindTypes.contains(1)) {
                    binding.bgasLlBindXm.visibility = View.VISIBLE

                }
            }
        }

        // This check also runs when isLoggedIn is true but no token exists; the bind fetch started
        // above can then still call back and show the update-phone row again.
        if (accessTokenStr.isEmpty()) {
            noLogin()

        }
        initListener()
    }

    /**
     * Every row shares this activity as its listener, so onClick tells the rows apart by view id;
     * rows set to GONE keep their listener.
     */
    private fun initListener() {
        binding.bgasLlBindHw.setOnClickListener(this)
        binding.bgasLlBindXm.setOnClickListener(this)
        binding.bgasLlBindQq.setOnClickListener(this)
        binding.bgasLlBindWx.setOnClickListener(this)
        binding.bgasLlUpdatePhone.setOnClickListener(this)
        binding.bgasLlBindPhone.setOnClickListener(this)
        binding.bgasLlUnregister.setOnClickListener(this)
        binding.bgasLlSubscriptionManage.setOnClickListener(this)
        binding.bgasLlUserAgreement.setOnClickListener(this)
        binding.bgasLlPrivacyPolicy.setOnClickListener(this)
        binding.bgasTvSignOut.setOnClickListener(this)
        binding.bgasIvOff.setOnClickListener(this)
        binding.bgasLlPersonalInfo.setOnClickListener(this)
        binding.bgasLlThirdPart.setOnClickListener(this)
        binding.bgasLlSystemPermission.setOnClickListener(this)
    }

    /**
     * Hides the rows that need a session; the subscription row is decided here by isVisible,
     * whereas initUi uses isHidden, and because this runs later its result wins.
     */
    private fun noLogin() {

        binding.bgasLlBindQq.visibility = View.GONE
        binding.bgasLlBindWx.visibility = View.GONE
        binding.bgasLlUnregister.visibility = View.GONE
        binding.bgasLlUpdatePhone.visibility = View.GONE
        binding.bgasLlSubscriptionManage.visibility =
            if (ConfigHolder.hub.subscription.isVisible) View.VISIBLE else View.GONE
        binding.bgasTvSignOut.visibility = View.GONE
    }

    override fun openDataBind(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bgas_iv_off -> finish()
            R.id.bgas_ll_update_phone -> {
                start(R.id.bgas_fl_container, UpdatePhoneFragment())
            }

            R.id.bgas_ll_bind_phone -> {
                PhoneBindHelper.start(this@SettingActivity, false)
            }

            R.id.bgas_ll_restore_mem -> {
                accountViewModel.refreshSession { success: Boolean, message: String ->
                    onRestoreMemberResult(success, message)
                }
            }

            R.id.bgas_ll_subscription_manage -> {
                // 打开订阅管理页面
                startActivity(Intent(this, SubscriptionManageActivity::class.java))
            }

            // Dialog text: logged in with bind type 0 gives the server variant, logged in without
            // it keeps the dialog's own text, and logged out gives the other variant.
            R.id.bgas_ll_unregister -> {
                val dialog = UnregisterWarningDialog()
                if (ConfigHolder.hub.isLoggedIn) {
                    if (ConfigHolder.hub.bindTypes.contains(0)) {
                        dialog.changeDisplayContent(getString(R.string.bgas_unregister_content_hw_server))
                    }
                } else {
                    dialog.changeDisplayContent(getString(R.string.bgas_unregister_content_hw))
                }
                dialog.show(supportFragmentManager, "UnregisterWarningDialog")
            }

            R.id.bgas_ll_bind_qq -> {
                // The cast is needed because a mutable property can't be smart-cast after a null
                // check; an already bound QQ account makes the click return early, while an
                // unknown status lets it through.
                if (bindStatusData != null && (bindStatusData as BindData).isBindQQ) {
                    return
                }
                LoadHelper.show(this@SettingActivity)
                accountViewModel.bindThirdParty(AccountViewModel.BIND_QQ,
                    onResult = { success: Boolean, message: String ->
                        onQqBindResult(this, success, message)
                    },
                )
                // The toast appears as soon as the request starts, before any result comes back.
                ToastHelper.show(this@SettingActivity, "开始绑定QQ", 0)
            }

            R.id.bgas_ll_bind_hw -> {
                // This is the same guard as for QQ, using the Huawei flag; the Xiaomi and WeChat
                // branches below repeat it with their own flags.
                if (bindStatusData != null && (bindStatusData as BindData).isBindHuawei) {
                    return
                }
                LoadHelper.show(this@SettingActivity)
                accountViewModel.bindThirdParty(AccountViewModel.BIND_HUAWEI,
                    onResult = { success: Boolean, message: String ->
                        onHuaweiBindResult(this, success, message)
                    },
                )
                ToastHelper.show(this@SettingActivity, "开始绑定华为", 0)
            }

            R.id.bgas_ll_bind_xm -> {
                if (bindStatusData != null && (bindStatusData as BindData).isBindXiaomi) {
                    return
                }
                LoadHelper.show(this@SettingActivity)
                accountViewModel.bindThirdParty(AccountViewModel.BIND_XIAOMI,
                    onResult = { success: Boolean, message: String ->
                        onXiaomiBindResult(this, success, message)
                    },
                )
                ToastHelper.show(this@SettingActivity, "开始绑定小米", 0)
            }

            R.id.bgas_ll_bind_wx -> {
                if (bindStatusData != null && (bindStatusData as BindData).isBindWechat) {
                    return
                }
                LoadHelper.show(this@SettingActivity)
                accountViewModel.bindThirdParty(AccountViewModel.BIND_WECHAT,
                    onResult = { success: Boolean, message: String ->
                        onWechatBindResult(this, success, message)
                    },
                )
                ToastHelper.show(this@SettingActivity, "开始绑定微信", 0)
            }

            R.id.bgas_ll_user_agreement -> {
                // 打开浏览器，打开ConfigHolder.hub.userAgreementUrl
                val userAgreementUrl = ConfigHolder.hub.userAgreementUrl
                // Passes the configured URL to whichever app handles ACTION_VIEW for it; the three
                // branches below follow the same pattern.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(userAgreementUrl))
                startActivity(intent)
            }

            R.id.bgas_ll_privacy_policy -> {
                // 打开浏览器，打开ConfigHolder.hub.privacyPolicyUrl
                val privacyPolicyUrl = ConfigHolder.hub.privacyPolicyUrl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                startActivity(intent)
            }

            R.id.bgas_ll_personal_info -> {
                val personalInfoUrl = ConfigHolder.hub.personalInfoUrl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(personalInfoUrl))
                startActivity(intent)
            }

            R.id.bgas_ll_third_part -> {
                val thirdPartUrl = ConfigHolder.hub.thirdPartUrl
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(thirdPartUrl))
                startActivity(intent)
            }

            R.id.bgas_tv_sign_out -> {
                // No loader is shown for sign-out; onSignOutResult closes the screen only on
                // success.
                accountViewModel.signOut { success: Boolean, message: String ->
                    onSignOutResult(this, success, message)
                }
            }

            R.id.bgas_ll_system_permission -> {
                startActivity(Intent(this, PermissionActivity::class.java))
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on unfiltered after the base handling, so the view model sees the
        // results of activities started from this screen.
        accountViewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Maps true to bgas_bind and false to bgas_unbind; the bind handlers pass the request's
     * success flag, so a failed attempt shows the unbound text.
     */
    private fun getBindText(ifBind: Boolean): String {
        return if (ifBind) getString(R.string.bgas_bind) else (getString(R.string.bgas_unbind))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new instance, including one recreated after a configuration change, attaches itself
        // again to the view model, which can outlive it.
        accountViewModel.bindToActivity(this)
    }

    override fun onConfirm() {
        LoadHelper.show(this@SettingActivity)
        // The loader stays visible until onUnregisterResult hides it; that handler closes the
        // screen only when deregistration succeeds.
        accountViewModel.deregister { success: Boolean, message: String ->
            onUnregisterResult(this, success, message)
        }
    }

    override fun onCancel() {
    }

    /**
     * The result handlers take the activity as a parameter instead of capturing it; the lambdas in
     * this class pass the enclosing activity through as this.
     */
    companion object {
        /**
         * Unlike the Huawei and QQ handlers, the Xiaomi and WeChat handlers also toast the
         * returned message.
         */
        private fun onXiaomiBindResult(
            activity: SettingActivity,
            success: Boolean,
            message: String
        ) {
            activity.hideLoad()
            activity.toast(message)
            activity.binding.bgasTvXmBindStatus.text = activity.getBindText(success)
        }

        private fun onWechatBindResult(
            activity: SettingActivity,
            success: Boolean,
            message: String
        ) {
            activity.hideLoad()
            activity.toast(message)
            activity.binding.bgasTvWxBindStatus.text = activity.getBindText(success)
        }

        private fun onUnregisterResult(
            activity: SettingActivity,
            success: Boolean,
            message: String
        ) {
            activity.hideLoad()
            activity.toast(message)
            if (success) {
                activity.finish()
            }
        }

        private fun onRestoreMemberResult(success: Boolean, message: String) {
        }

        private fun onBindStatusLoaded(
            activity: SettingActivity,
            success: Boolean,
            bindStatusData: BindData?
        ) {
            // A failure or missing data leaves bindStatusData and every row unchanged, so the
            // progress bars stay visible.
            if (!success || bindStatusData == null) {
                return
            }
            activity.bindStatusData = bindStatusData

            activity.binding.apply {
                // A bound mobile swaps the bind-phone row for the update-phone row and shows the
                // number; otherwise the visibility of the number view is left untouched.
                if (bindStatusData.isBindMobile) {
                    bgasLlUpdatePhone.visibility = View.VISIBLE
                    bgasTvMobile.visibility = View.VISIBLE
                    bgasLlBindPhone.visibility = View.GONE
                } else {
                    bgasLlUpdatePhone.visibility = View.GONE
                    bgasLlBindPhone.visibility = View.VISIBLE
                }

                // In a single pass, the status texts replace the progress bars for every account,
                // whatever each account's state.
                bgasPbHwBindStatus.visibility = View.GONE
                bgasPbPhoneBindStatus.visibility = View.GONE
                bgasPbQqBindStatus.visibility = View.GONE
                bgasPbWxBindStatus.visibility = View.GONE
                bgasPbXmBindStatus.visibility = View.GONE
                bgasTvHwBindStatus.visibility = View.VISIBLE
                bgasTvQqBindStatus.visibility = View.VISIBLE
                bgasTvWxBindStatus.visibility = View.VISIBLE
                bgasTvXmBindStatus.visibility = View.VISIBLE
                bgasTvHwBindStatus.text = activity.getBindText(bindStatusData.isBindHuawei)
                bgasTvQqBindStatus.text = activity.getBindText(bindStatusData.isBindQQ)
                bgasTvWxBindStatus.text = activity.getBindText(bindStatusData.isBindWechat)
                bgasTvXmBindStatus.text = activity.getBindText(bindStatusData.isBindXiaomi)
                bgasTvMobile.text = bindStatusData.mobile
            }
        }

        private fun onSignOutResult(activity: SettingActivity, success: Boolean, message: String) {
            // Uses ToastHelper directly and does not call hideLoad, because sign-out never shows
            // the loader.
            ToastHelper.show(
                activity, message, 0
            )
            if (success) {
                activity.finish()
            }
        }

        private fun onHuaweiBindResult(
            activity: SettingActivity,
            success: Boolean,
            message: String
        ) {
            // Only hides the loader and updates the Huawei text; the message is not shown.
            activity.hideLoad()
            activity.binding.bgasTvHwBindStatus.text = activity.getBindText(success)
        }

        private fun onQqBindResult(activity: SettingActivity, success: Boolean, message: String) {
            activity.hideLoad()
            activity.binding.bgasTvQqBindStatus.text = activity.getBindText(success)
        }
    }

    override fun onResume() {
        super.onResume()
        // Lets later resumes refresh bind status and row visibility through initUi.
        if (!isFirstEnter) {
            initUi()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases this page from the view model whenever this activity is destroyed; the stored
        // session stays (sign-out and unregister clear it themselves).
        accountViewModel.clearSession()
    }
}
