/*
 * Keeps an account panel in step with the session: it shows login state, nickname, uid and three
 * text labels, and routes taps to login, account or membership screens. setUserInfoView must come
 * first. It wires the views, paints them from the current session, and starts a job that asks the
 * view model to refresh each time the activity is resumed. Each refresh waits for two view-model
 * callbacks in turn and repaints after each.
 */
package com.ralbenex.accountservices.logic.viewCtl.usercenter

import android.view.View

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.ralbenex.accountservices.logic.LoginHelper
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.launchMemActivity
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import unnamed.AccountPageLauncher
import unnamed.ConfigHolder
import unnamed.FastClickChecker
import unnamed.PanelViews
import unnamed.SessionTracker

class UserInfoViewController(
    private val activity: ComponentActivity, private val fragment: Fragment?,
    private val accountViewModel: AccountViewModel
) : DefaultLifecycleObserver {


    /**
     * The first read also registers this object as an observer of the lifecycle whose scope it
     * returns. With a fragment, that read needs the fragment's view to exist, since
     * viewLifecycleOwner is only available then.
     */
    private val scope: LifecycleCoroutineScope by lazy {
        fragment?.let {
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            return@lazy fragment.viewLifecycleOwner.lifecycleScope
        } ?: run {
            activity.lifecycle.addObserver(this)
            return@lazy activity.lifecycleScope
        }
    }

    /**
     * The observer is registered during the scope read in the statement that assigns this, so
     * onDestroy cannot run before it is set.
     */
    private lateinit var repeatJob: Job

    constructor(activity: ComponentActivity, accountViewModel: AccountViewModel) : this(
        activity,
        null,
        accountViewModel
    )

    //账号信息view
    private lateinit var userInfoView: PanelViews

    //是否隐藏 账号信息
    private val hideInfo: Boolean = ConfigHolder.getInstance().getAccountConfig().isHideUserInfo()


    //登录点击
    private val loginClick: (View) -> Unit = debounce@{
        if (FastClickChecker.isFastClick()) return@debounce
        // A non-empty token opens the account page, otherwise the login screen. When ConfigHolder
        // reports debug, a launch exception propagates; otherwise it is caught and printed.
        if (SessionTracker.getToken()?.isNotEmpty() == true) {
            if (ConfigHolder.getInstance().isDebug()) {
                AccountPageLauncher.launch(activity)
            } else
                try {
                    AccountPageLauncher.launch(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

        } else {

            if (ConfigHolder.getInstance().isDebug()) {
                LoginHelper.startLoginActivity(activity)
            } else
                try {
                    LoginHelper.startLoginActivity(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
    }

    //header点击
    private val headerClick: (View) -> Unit = {
        gotoMemActivity()

    }
    private val avatarClick: (View) -> Unit = {
        gotoMemActivity()
    }


    //请求用户信息
    private fun requestUserInfo() {
        // The request is launched in the lifecycle scope rather than inside the repeat block, so
        // leaving RESUMED does not cancel it; it ends only with the scope.
        scope.launch {
            queryUserInfoSuspend()
        }
    }

    suspend fun queryUserInfoSuspend() {
        // The labels are views: they are written on the main thread (the view model does its
        // requests off it), not on the IO dispatcher.
        withContext(Dispatchers.Main) {
            // Each wait ends when the view model invokes its callback. The labels are refreshed
            // after the user info and again after ensureLoggedIn.
            suspendCancellableCoroutine<Unit> { continuation ->
                accountViewModel.refreshUserInfo {
                    continuation.resume(Unit)
                }
            }
            updateLoginState()

            suspendCancellableCoroutine<Unit> { continuation ->
                accountViewModel.ensureLoggedIn {
                    continuation.resume(Unit)
                }
            }
            showUserInfo()
        }
    }

    fun setUserInfoView(userInfoView: PanelViews) {
        this.userInfoView = userInfoView
        // Avatar and header taps are wired only while the panel is not expanded; the divider
        // always gets the login handler.
        if (!userInfoView.isExpanded) {
            userInfoView.subtitle.setOnClickListener(avatarClick)
            userInfoView.container?.setOnClickListener(headerClick)
        }
        userInfoView.divider?.setOnClickListener(loginClick)
        // With hideInfo set, these views stay hidden and updateLoginState leaves their text
        // untouched.
        if (hideInfo) {
            userInfoView.title.visibility = View.GONE
            userInfoView.action.visibility = View.GONE
            userInfoView.icon?.visibility = View.GONE
            userInfoView.divider?.visibility = View.GONE
        }
        // This paints from the current session at once, before the first refresh returns.
        updateLoginState()
        showUserInfo()

        repeatJob = scope.launch {
            try {
                // The block restarts each time the activity reaches RESUMED, so every resume
                // triggers one refresh. It follows the activity's lifecycle even when a fragment
                // is given.
                activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    ensureActive()
                    requestUserInfo()
                }
            }catch (e:CancellationException){
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the resume-driven refresh loop when the observed lifecycle ends.
        repeatJob.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Each label takes a resource named after its session key, or the session's text when no such
     * resource exists.
     */
    private fun showUserInfo() {
        userInfoView.description.text = getString(
            SessionTracker.getDescriptionKey(),
            SessionTracker.getDescriptionText()
        )

        userInfoView.badge.text = getString(
            SessionTracker.getBadgeKey(),
            SessionTracker.getBadgeText()
        )

        userInfoView.subtitle.text = getString(
            SessionTracker.getSubtitleKey(),
            SessionTracker.getSubtitleText()
        )
    }

    private fun gotoMemActivity() {
        if (FastClickChecker.isFastClick()) return
        if (ConfigHolder.getInstance().isDebug()) {
            activity.launchMemActivity("个人中心")
        } else
            try {
                activity.launchMemActivity("个人中心")
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * Looks up a string resource named "account_services_mine_" plus key; for example, key "vip"
     * finds account_services_mine_vip. A null or empty key, a lookup that returns 0 (not found),
     * or any exception falls back to defaultValue, and a null default gives "".
     */
    private fun getString(key: String?, defaultValue: String?): String {
        if (key.isNullOrEmpty())
            return defaultValue ?: ""
        return try {
            key.let {
                val resourceId = activity.resources.getIdentifier(
                    "account_services_mine_$it", "string",
                    activity.packageName
                )

                if (resourceId != 0) {
                    activity.getString(resourceId)
                } else {
                    defaultValue ?: ""
                }
            }
        } catch (e: Exception) {
            defaultValue ?: ""
        }
    }

    /**
     * Example: with a token, an empty nickname and uid "42", the title shows bgas_no_login and the
     * action shows "uid: 42"; without a token, both show the login prompt strings.
     */
    private fun updateLoginState() {
        if (hideInfo) {
            return
        }
        if (SessionTracker.getToken().isNullOrEmpty()) {
            userInfoView.title.text = activity.getString(R.string.bgas_no_login)
            userInfoView.action.text = activity.getString(R.string.bgas_please_login)
        } else {
            //已登录时显示昵称和uid
            if (SessionTracker.getNickname()?.isNotEmpty() == true) {
                userInfoView.title.text = SessionTracker.getNickname()
            } else {
                userInfoView.title.text = activity.getString(R.string.bgas_no_login)
            }
            if (!SessionTracker.getUid().isNullOrEmpty()) {
                userInfoView.action.text = "uid: ${SessionTracker.getUid()}"
            } else {
                userInfoView.action.text = ""
            }
        }

    }
}
