/*
 * A dialog with two buttons that reports the user's choice through listener and then dismisses
 * itself. The go-login button passes true and the not-needed button passes false. FastClickGuard
 * drops rapid repeat taps before either action runs.
 */
package com.ralbenex.accountservices.logic.quick

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ralbenex.accountservices.logic.databinding.BgasDialogHwLoginBinding
import com.ralbenex.commonbase.base.dialog.BaseVBDialog
import unnamed.FastClickGuard

class LoginDialog protected constructor(context: Context) : BaseVBDialog<BgasDialogHwLoginBinding>(context) {
   override fun initView() {
      binding.btnGoLogin.setOnClickListener { v -> onGoLoginClick(this, v) }
      binding.btnNotNeed.setOnClickListener { v -> onNotNeedClick(this, v) }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Back presses and taps outside the dialog do not close it, so it closes only through one of
      // the two buttons.
      setCanceledOnTouchOutside(false)
      setCancelable(false)
   }

   companion object {
      fun onGoLoginClick(dialog: LoginDialog, v: View?) {
         if (FastClickGuard.isFastClick()) return
         dialog.listener?.invoke(dialog, true)
         dialog.dismiss()
      }

      fun onNotNeedClick(dialog: LoginDialog, v: View?) {
         if (FastClickGuard.isFastClick()) return
         dialog.listener?.invoke(dialog, false)
         dialog.dismiss()
      }
   }
   // ==================== 监听回调 ====================

   /**
    * 点击监听
    */
   var listener : ((LoginDialog, Boolean) -> Unit)? = null
}
