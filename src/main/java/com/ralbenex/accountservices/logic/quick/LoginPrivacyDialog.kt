/*
 * Reuses PrivacyDialog but uses the login tip string as both the welcome text and the app name
 * label in the content.
 */
package com.ralbenex.accountservices.logic.quick

import android.content.Context
import com.ralbenex.accountservices.logic.R

class LoginPrivacyDialog(context: Context) : PrivacyDialog(context) {
   override fun welcomeText(): String {
      return context.getString(R.string.login_privacy_dialog_tip)
   }

   override fun appNameLabel(): String {
      return welcomeText()
   }
}
