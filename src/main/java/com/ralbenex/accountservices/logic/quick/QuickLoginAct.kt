/*
 * Hosts the quick-login flow with no layout of its own: onCreate attaches the activity to
 * QuickLoginManager and shows the login privacy dialog. Disagreeing finishes the activity at once.
 * Agreeing shows loading, runs quickLogin in the dialog's coroutine scope and sets
 * REQ_CODE_QUICK_LOGIC_SUCCESS or REQ_CODE_QUICK_LOGIC_CANCEL before finishing. Callers start it
 * through getQuickActivityResultLauncher, which registers a one-shot launcher on a fixed key and
 * launches it immediately.
 */
package com.ralbenex.accountservices.logic.quick

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.ConfigHolder
import unnamed.QuickLoginManager
import unnamed.SessionTracker
import unnamed.showLoading

class QuickLoginAct : BaseActivity() {

   override fun getLayoutResId() = 0


   override fun initUi() {
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      QuickLoginManager.getInstance().attach(this)
      // 隐私协议
      val privacyDialog = LoginPrivacyDialog(this)
      // Declining finishes without setting any result code.
      privacyDialog.onDisagree = {
         privacyDialog.dismiss()
         finish()
      }

      // Launched in the dialog's lifecycle scope; each path below that returns normally dismisses
      // the dialog and finishes.
      privacyDialog.onAgree = {
         privacyDialog.lifecycleScope.launch {
            this@QuickLoginAct.showLoading(true)
            val result =
               QuickLoginManager.getInstance().quickLogin()
                  ?: run {
                     hideLoad()
                     setResult(REQ_CODE_QUICK_LOGIC_CANCEL)
                     privacyDialog.dismiss()
                     finish()
                     return@launch
                  }
            hideLoad()
            AppLogger.log("test", "login result: ${result.getCode()}")
            // For code "2201", a current session must exist; login then continues through
            // loginWithType, and success is set only if that second call succeeds, otherwise no
            // code is set.
            if (result.getCode() ==
               "2201"
            ) {
               SessionTracker.currentSession()?.let {
                  QuickLoginManager.getInstance()
                     .loginWithType(
                        ConfigHolder.getInstance().getLoginConfig().isEnabled() .let { flag ->
                           if (flag) 1 else 0
                        },
                     ).let { it1 ->
                  if (it1.getIfSuccess())
                     setResult(REQ_CODE_QUICK_LOGIC_SUCCESS)
                  }
                  privacyDialog.dismiss()
                  finish()
               } ?: let {
                  setResult(REQ_CODE_QUICK_LOGIC_CANCEL)
                  privacyDialog.dismiss()
                  finish()
               }
            } else {
               // Other codes rely on the first result's own success flag; a failure finishes
               // without setting any result code.
               if(result.getIfSuccess()){
                  setResult(REQ_CODE_QUICK_LOGIC_SUCCESS)
                  privacyDialog.dismiss()
                  finish()
                  return@launch
               }
               privacyDialog.dismiss()
               finish()

            }
         }

      }
      privacyDialog.show()
   }

   companion object {
      private const val REQ_CODE = "activity_rq#quick_login"

      /**
       * These result codes are passed to setResult and reach the launcher's callback.
       */
      const val REQ_CODE_QUICK_LOGIC_SUCCESS = 888
      const val REQ_CODE_QUICK_LOGIC_CANCEL = 889

      /**
       * Registers without a lifecycle owner, so unregistering is done by hand, either after the
       * first result or when owner is destroyed first. Every launcher from this method shares the
       * REQ_CODE key.
       */
      fun getQuickActivityResultLauncher(
         context: Context,
         owner: LifecycleOwner?,
         registry: ActivityResultRegistry,
         callback: ActivityResultCallback<ActivityResult>
      ): ActivityResultLauncher<Intent>? {

         var launcher: ActivityResultLauncher<Intent>? = null
         // Set once a result arrives, so onDestroy does not unregister a second time.
         var isFinishedLaunch = false
         // 页面销毁时若还未收到结果，则注销 launcher
         owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
               super.onDestroy(owner)
               if (!isFinishedLaunch) {
                  launcher?.unregister()
               }
               // The observer removes itself, so it runs at most once.
               owner.lifecycle.removeObserver(this)
            }
         })

         launcher = registry.register(
            REQ_CODE, ActivityResultContracts.StartActivityForResult()
         ) {
            callback.onActivityResult(it)
            launcher?.unregister()
            launcher = null
            isFinishedLaunch = true
         }

         launcher?.launch(Intent(context, QuickLoginAct::class.java))

         return launcher
      }
   }

}
