/*
 * Opens a review or store page for the running app. When the app config reports isGoogle, it first
 * tries an IComment review service; otherwise, or if that fails, it builds a market intent chosen
 * by device brand. versionCodeOf reads an installed package's version code and helps choose
 * between two store packages for some brands. commentService is shared object state: once it is
 * set, either here through ServiceLoader or from outside, later calls reuse it. openAppMarket
 * returns true once an activity is started or the review service reports success, and false when
 * starting an activity throws.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.ralbenex.accountservices.interfaces.IComment
import java.util.Locale

object OpenMarketHelper {

    /**
     * Returns -1 when the package is not installed or no info comes back. On API 28 and up it
     * reads longVersionCode; below that it widens the deprecated int versionCode.
     */
    fun versionCodeOf(context: Context, packageName: String): Long {
        val packageInfo = try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return -1
        }
        if (packageInfo != null) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
        }
        return -1
    }



    /**
     * Cached review implementation, where null means none has been found yet. Assigning it from
     * outside skips the ServiceLoader lookup.
     */
    var commentService: IComment? = null

    suspend fun openAppMarket(activity: Activity): Boolean {
        //直接启动Google Play的应用评价界面
        AppLogger.log(
            "openAppMarket",
            "isGoogle:${AppContext.instance().appConfig.isGoogle()},iComment:${commentService == null}"
        )
        if (AppContext.instance().appConfig.isGoogle()) {
            // If no provider is registered the field stays null, so each later call on this path
            // searches again.
            if (commentService == null) {
                // The last registered implementation wins
                for (service in java.util.ServiceLoader.load(IComment::class.java)) {
                    commentService = service
                }
            }
            AppLogger.log("openAppMarket", "iComment:${commentService}")
            commentService?.let {
                try {
                    // A false result or a thrown exception does not return; control falls through
                    // to the intent-based path below.
                    if (it.toReview(activity)) {
                        return true
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        AppLogger.log("openAppMarket", "---------")

            // packageName pins the intent to one store app, and marketSubInfo is the URI prefix
            // placed before the app's own package name. If both stay empty, the generic market URI
            // is used with no package restriction.
            try {
                val brand = Build.BRAND.lowercase(Locale.ROOT)
                var packageName = ""
                var marketSubInfo = ""

                if (brand == "xiaomi" || brand == "redmi") {
                    marketSubInfo = ""
                }
                if (brand == "huawei") {
                    packageName = "com.huawei.appmarket"
                }
                if (brand == "honor") {
                    packageName = "com.hihonor.appmarket"
                }
                if (brand == "vivo") {
                    packageName = "com.bbk.appstore"
                    marketSubInfo = "market://details?th_name=need_comment&id="
                }

                // Both store packages are checked in order, so the second one wins when both meet
                // the threshold. If neither does, packageName stays empty, and the custom prefix
                // is still used with an unrestricted intent.
                if (brand == "oneplus" || brand == "realme" || brand == "oppo") {
                    marketSubInfo = "oaps://mk/developer/comment?pkg="
                    var pkgName = "com.heytap.market"
                    if (versionCodeOf(activity, pkgName) >= 84000) {
                        packageName = pkgName
                    }
                    pkgName = "com.oppo.market"
                    if (versionCodeOf(activity, pkgName) >= 84000) {
                        packageName = pkgName
                    }
                }
                if (marketSubInfo.isEmpty()) {
                    marketSubInfo = "market://details?id="
                }
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(marketSubInfo + activity.packageName)
                )
                if (packageName.isNotEmpty()) {
                    intent.setPackage(packageName)
                }
                // A handler must both resolve and appear in the query result. Otherwise the
                // brand-specific intent is dropped in favour of the generic link below.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    val activityList = activity.packageManager.queryIntentActivities(intent, 0)
                    if (activityList != null && activityList.isNotEmpty()) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        return true
                    }
                }

                // No matching store found: fall back to the generic market link
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.packageName)
                )
                // This fallback is started without checking for a handler. If nothing handles it,
                // startActivity throws, and the catch below logs and returns false.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(browserIntent)
                return true
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                AppLogger.log(
                    OpenMarketHelper::class.java.simpleName,
                    "手机无应用商店"
                )
                return false
            }
        }

}
