/*
 * Shows a privacy consent dialog that cannot be cancelled and is 70% of the screen wide. Its body
 * text marks the user agreement and privacy policy phrases as red, enlarged links that open
 * configured URLs. The texts are built lazily and cached, so subclass overrides of appName and
 * appNameLabel reach the composed content. Agree and disagree only invoke the onAgree and
 * onDisagree callbacks, which are responsible for closing the dialog.
 */
package com.ralbenex.accountservices.logic.quick

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.databinding.BgasDialogPrivacyBinding
import unnamed.AppInfo
import unnamed.ColorClickSpan
import unnamed.ConfigHolder
import unnamed.FastClickGuard

open class PrivacyDialog(context: Context) : AppCompatDialog(context) {
   open fun welcomeText(): String {
      return welcomeLazy.value
   }

   open fun appNameLabel(): String {
      return appNameLabelLazy.value
   }

   /**
    * Inflated in onCreate; reading it earlier, for example by calling bindViews first, throws.
    */
   lateinit var binding: BgasDialogPrivacyBinding

   private var isCreated = false

   open val appName: String
      get() = appNameLazy.value

   fun contentText(): String {
      return contentLazy.value
   }

   fun linkedText(): SpannableStringBuilder {
      return linkedLazy.value
   }

   /**
    * 拒绝回调
    */
   var onDisagree: (() -> Unit)? = null

   /**
    * 自定义点击动作
    */
   var onAgree: ((PrivacyDialog) -> Unit)? = null

   /**
    * Each lazy computes once on first read and keeps that value, so later language changes are not
    * picked up.
    */
   private val welcomeLazy = lazy { welcomeMessage(context, this) }

   private val appNameLazy = lazy { defaultAppName() }
   /**
    * The label falls back to appName, including any subclass override of it.
    */
   private val appNameLabelLazy = lazy { appName }

   private val contentLazy = lazy { contentMessage(context, this) }

   private val linkedLazy = lazy { buildLinkedText(context, this) }


   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // The width is 70% of the screen, so a display 1080 px wide gives 756 px.
      window?.let {
         // 设置背景透明
         it.setBackgroundDrawableResource(R.color.transparent)
         val metrics = it.context.resources.displayMetrics
         val width = (metrics.widthPixels * 0.7f).toInt()
         // 设置隐私政策对话框宽度（屏幕70%），高度自适应
         it.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
      }
      binding = BgasDialogPrivacyBinding.inflate(layoutInflater)
      setContentView(binding .root)
      isCreated = true
      bindViews()
      // Back presses and outside taps do not close the dialog; closing is left to the callbacks.
      setCancelable(false)
   }

   fun bindViews() {
      binding.tvTip.text = welcomeText()
      binding.btnAgreePrivacyPolicy.setOnClickListener { v -> onAgreeClick(this, v) }
      binding.btnDisagreePrivacyPolicy.setOnClickListener { v -> onDisagreeClick(this, v) }
      // Without LinkMovementMethod, the clickable spans in linkedText would not receive taps.
      binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
      binding.tvContent.text = linkedText()
   }

   /**
    * Colors the half-open range start until end and makes it clickable; with isUpSize it also
    * scales the range to 1.1 times the size. Text inserted at start joins the span, but text
    * inserted at end does not.
    */
   fun setClickableSpan(
      str: SpannableStringBuilder,
      start: Int, end: Int,
      color: Int,
      isUpSize: Boolean,
      onClickListener: View.OnClickListener
   ) {

      val sizeSpan = RelativeSizeSpan(1.1f)

      str.setSpan(
         ColorClickSpan(color, onClickListener),
         start, end,
         Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )

      if (isUpSize) {
         str.setSpan(
            sizeSpan,
            start, end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
         )
      }
   }

   companion object {
      private fun defaultAppName(): String {
         return AppInfo.getAppName()
      }

      /**
       * Only the Chinese string gets appName as a format argument; the other language uses the
       * resource without arguments.
       */
      private fun welcomeMessage(context: Context,dialog: PrivacyDialog): String {
         return if (ConfigHolder.getInstance().isChinese()) {
            context.getString(R.string.welcome_use_app, dialog.appName)
         } else {
            context.getString(R.string.welcome_use_app)
         }
      }

      /**
       * Fills the content resource with appName and then appNameLabel, in that order.
       */
      private fun contentMessage(context: Context,dialog: PrivacyDialog): String {
         return context.getString(R.string.privacy_policy_user_agreement_content2,dialog.appName,dialog.appNameLabel())
      }

      private fun buildLinkedText(context: Context,dialog: PrivacyDialog): SpannableStringBuilder {
         val text = SpannableStringBuilder(dialog.contentText())

         // Labels are matched literally and case-sensitively, so the content resource must contain
         // them exactly for links to appear.
         val userAgreementText = if (ConfigHolder.getInstance().isChinese()) "用户协议" else "User Agreement"
         val privacyPolicyText = if (ConfigHolder.getInstance().isChinese()) "隐私政策" else "Privacy Policy"

         // Only the first occurrence of each label becomes a link, and a missing label gives -1
         // and is skipped. For content "Read the User Agreement", the label starts at 9 and its
         // span covers 9 until 23.
         val startUserAgreementIndex = dialog.contentText().indexOf(userAgreementText)
         val startPrivacyPolicyIndex = dialog.contentText().indexOf(privacyPolicyText)

         // 设置可点击的链接样式
         if (startUserAgreementIndex != -1) {
            dialog.setClickableSpan(
               text,
               startUserAgreementIndex,
               startUserAgreementIndex + userAgreementText.length,
               Color.RED,
               true
            ) { v: View -> openUserAgreement(context, v) }
         }

         if (startPrivacyPolicyIndex != -1) {
            dialog.setClickableSpan(
               text,
               startPrivacyPolicyIndex,
               startPrivacyPolicyIndex + privacyPolicyText.length,
               Color.RED,
               true
            ) { v: View -> openPrivacyPolicy(context, v) }
         }
         return text
      }

      /**
       * Repeated fast taps are dropped, and the dialog stays open unless onAgree dismisses it.
       */
      private fun onAgreeClick(dialog: PrivacyDialog,v: View) {
         if (FastClickGuard.isFastClick()) return
         dialog.onAgree?.invoke(dialog)
      }

      /**
       * There is no fast-click guard and no dismiss here; onDisagree decides what happens.
       */
      private fun onDisagreeClick(dialog: PrivacyDialog,v: View) {
         dialog.onDisagree?.invoke()
      }

      /**
       * Does nothing when the context is not an Activity; otherwise it opens the configured URL
       * with ACTION_VIEW.
       */
      private fun openUserAgreement(context: Context, v: View) {
         val activity = context as? Activity
         activity?.let {
            val userAgreementUrl = ConfigHolder.getInstance().userAgreementUrl
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(userAgreementUrl))
            it.startActivity(intent)
         }
      }

      /**
       * Works the same way as openUserAgreement, but with privacyPolicyUrl.
       */
      private fun openPrivacyPolicy(context: Context, v: View) {
         val activity = context as? Activity
         activity?.let {
            val privacyPolicyUrl = ConfigHolder.getInstance().privacyPolicyUrl
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
            it.startActivity(intent)
         }
      }
   }
}
