package com.ralbenex.accountservices.logic.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.logic.MemberChecker
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.LoginModel
import com.ralbenex.accountservices.moudle.v2.BindData
import com.ralbenex.accountservices.netV2.ServerV2API
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NetworkResultHandler
import unnamed.SessionTracker
import java.lang.ref.WeakReference

/**
 * The account screens' one view model, over the session store and the v2 client: codes,
 * registration, login by password or code, password reset, phone binding, bind status, sign out,
 * account deletion, user info and membership refresh. Results come back on the main thread as
 * (success, message).
 */
open class AccountViewModel(app: Application) : AndroidViewModel(app) {

    /** The agreement checkbox of the login pages. */
    val agreementChecked = MutableLiveData(false)
    var phone: String = ""
    var loginType: Int = 0
    var bindPhoneStep: Int = 0

    private var activityRef: WeakReference<Activity>? = null
    private val handler = object : NetworkResultHandler() {}

    fun bindToActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** Third-party sign-in results would arrive here; no third-party provider is built in. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    /** Releases the page this model was bound to. The session itself stays (no logout here). */
    fun clearSession() {
        activityRef = null
    }

    private fun <T : Any> call(
        observable: () -> Observable<T>,
        onDone: (Boolean, String) -> Unit,
        onSuccess: (T?) -> Unit = {},
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { handler.awaitResult(observable(), false) }
            result.onSuccess { onSuccess(it) }
            val msg = result.exceptionOrNull()?.message ?: ((result.getOrNull() as? BaseModel)?.msg ?: "")
            onDone(result.isSuccess, msg)
        }
    }

    private fun sendCode(phone: String, sendType: Int, onResult: (Boolean, String) -> Unit) =
        call({ ServerV2API.getConfigApi().sendCode("mobile", mobile = phone, sendType = sendType) }, onResult)

    fun getVerificationCodeForRegister(phone: String, onResult: (Boolean, String) -> Unit) = sendCode(phone, SEND_REGISTER, onResult)
    fun getVerificationCodeForLogin(phone: String, onResult: (Boolean, String) -> Unit) = sendCode(phone, SEND_LOGIN, onResult)
    fun getVerificationCodeForResetPsd(phone: String, onResult: (Boolean, String) -> Unit) = sendCode(phone, SEND_RESET, onResult)
    fun getVerificationCodeForBindPhone(phone: String, onResult: (Boolean, String) -> Unit) = sendCode(phone, SEND_BIND, onResult)
    fun getVerificationCodeForBindPhoneAndLogin(phone: String, onResult: (Boolean, String) -> Unit) = sendCode(phone, SEND_BIND_LOGIN, onResult)

    private fun saveLogin(model: LoginModel?) {
        val data = model?.data ?: return
        SessionTracker.saveLogin(data.token, data.userNo, data.userName, data.userAvatar)
    }

    fun register(phoneNumber: String, password: String, verificationCode: String, onResult: (Boolean, String) -> Unit) =
        call({ ServerV2API.getLoginApi().register("mobile", code = verificationCode, mobileCode = "86", mobile = phoneNumber, password = password) }, onResult)

    fun loginWithPassword(phone: String, password: String, onResult: (Boolean, String) -> Unit) =
        call({ ServerV2API.getLoginApi().login("password", phone, password = password) }, onResult, ::saveLogin)

    /** Code login. */
    fun loginWithTicket(phone: String, code: String, onResult: (Boolean, String) -> Unit) =
        call({ ServerV2API.getLoginApi().login("mobile_code", phone, code = code) }, onResult, ::saveLogin)

    fun resetPassword(phone: String, newPassword: String, code: String, onResult: (Boolean, String) -> Unit) =
        call({ ServerV2API.getApiService().resetPwd("mobile", code = code, mobileCode = "86", mobile = phone, password = newPassword) }, onResult)

    fun bindPhoneWithType(phone: String, code: String, onResult: (Boolean, String) -> Unit) =
        call({ ServerV2API.getApiService().bind("mobile", code = code, mobileCode = "86", mobile = phone) }, onResult)

    /** Changes the account's phone number. */
    fun updatePhone(phone: String, code: String, onResult: (Boolean, String) -> Unit) =
        call({ ServerV2API.getApiService().modifyLocalAccount("mobile", code = code, mobileCode = "86", mobile = phone) }, onResult)

    fun fetchBindModel(onResult: (Boolean, BindData?) -> Unit) {
        var data: BindData? = null
        call({ ServerV2API.getApiService().getAuthInfo() }, { ok, _ -> onResult(ok, data) }) { data = it?.data }
    }

    suspend fun fetchBindData(): BindData? = withContext(Dispatchers.IO) {
        handler.awaitResult(ServerV2API.getApiService().getAuthInfo(), false).getOrNull()?.data
    }

    /**
     * Binds the account to a third-party platform (BIND_QQ, BIND_WECHAT, BIND_HUAWEI, BIND_XIAOMI)
     * through its sign-in SDK. None is built in, so the request is refused as not available.
     */
    fun bindThirdParty(platform: Int, onResult: (Boolean, String) -> Unit) {
        onResult(false, getApplication<Application>().getString(com.ralbenex.accountservices.logic.R.string.bgas_bind_unavailable))
    }

    /** Signs out: the stored session is wiped. */
    fun signOut(onResult: (Boolean, String) -> Unit) {
        SessionTracker.clear()
        onResult(true, "")
    }

    /** Deletes the account on the server, then wipes the session. */
    fun deregister(onResult: (Boolean, String) -> Unit) =
        call({ ServerV2API.getApiService().deregister() }, { ok, msg ->
            if (ok) SessionTracker.clear()
            onResult(ok, msg)
        })

    /** Refreshes the user's name and number from /api/vipUser/userInfo into the session store. */
    fun refreshUserInfo(onResult: () -> Unit) =
        call({ ServerV2API.getApiService().getUserInfo() }, { _, _ -> onResult() }) { model ->
            model?.data?.let { SessionTracker.dataMeter?.setUserNO(it.userNo); SessionTracker.dataMeter?.setUserName(it.userName) }
        }

    /** The member page's check on each resume: the user info is asked for again; an ended session (code 3) is cleared. */
    fun ensureLoggedIn(onResult: () -> Unit) = refreshUserInfo(onResult)

    /** Refreshes the VIP flag from the server. */
    fun refreshVipStatus(onResult: () -> Unit) {
        viewModelScope.launch {
            MemberChecker.checkMember()
            onResult()
        }
    }

    /** Restore membership: asks the server and reports the state it holds. */
    fun refreshSession(onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            val vip = MemberChecker.checkMember()
            onResult(vip, if (vip) "会员已恢复" else "未查询到会员记录")
        }
    }

    suspend fun checkAccountStatus(): Boolean = MemberChecker.checkMember()

    companion object {
        const val SEND_LOGIN = 0
        const val SEND_REGISTER = 1
        const val SEND_RESET = 2
        const val SEND_BIND = 3
        const val SEND_BIND_LOGIN = 4
        const val BIND_QQ = 0
        const val BIND_WECHAT = 1
        const val BIND_HUAWEI = 2
        const val BIND_XIAOMI = 3
    }
}
