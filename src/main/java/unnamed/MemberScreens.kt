package unnamed

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenex.accountservices.logic.MemberChecker
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.launchLogin
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.ralbenex.commonbase.base.act.BaseActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

// The member page's contracts and helpers (membership screens).

/** The views of a member page that MemViewController drives. */
interface ProductListHost {
    val agreementCheckBox: CheckBox
    val backView: View
    val linerLayoutCheckProtocol: LinearLayout
    val payButton: TextView
    val productDesc: TextView
    val productItem: RecyclerView
    val tvMemServiceDesc: TextView
    val tvProtocol: TextView
    val tvSubInstructions: TextView
    /** The restore-membership link; null when the page has none. */
    val restoreVipView: View?
    /** The product list's layout manager; null: a horizontal list. */
    val productAdapterLayoutManager: RecyclerView.LayoutManager? get() = null
}

/**
 * A member page's hooks into the product list: rewrite the server's list, draw it itself, change
 * the request, or take an item click. The defaults keep the list and the click as they are.
 */
interface ProductDataUpdater {
    fun updateProductData(list: MutableList<ProductDataV2>): MutableList<ProductDataV2>? = list
    fun proxyUpdateProductDataUI(list: MutableList<ProductDataV2>?): Boolean = false
    fun updateProductInfoReq(req: ProductInfoRequest) {}
    fun interceptAdapterItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int, product: ProductDataV2?): Boolean = false
}

/** Asks to accept the auto-renewal agreement before a subscription is paid; "agree" runs [onConfirm]. */
class AgreementDialog(private val activity: Activity, private val onConfirm: () -> Unit) {
    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.bgas_mem_agreement_dialog_content)
            .setPositiveButton(R.string.bgas_agree) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.bgas_cancel, null)
            .show()
    }
}

/** What a purchase callback does by default for -3 (not logged in): open the login page and go on only after a login. */
object DefaultResults {
    suspend fun forActivity(activity: ComponentActivity): Deferred<Boolean> =
        CompletableDeferred(launchLogin(activity, activity, activity.activityResultRegistry) == 888)
}

/** The member page's events, reported through a [BuriedPoint]. */
class MemPageAnalytics(private val point: BuriedPoint) {
    private fun event(name: String, vararg values: String) {
        point.addParam(name, *values).report()
    }

    fun onPageOpen(token: String) = event("page_open", token)
    fun onProductSelect(subject: String) = event("product_select", subject)
    fun onPayClick(subject: String) = event("pay_click", subject)
    fun onOrderCreated() = event("order_created")
    fun onPayCancel() = event("pay_cancel")
    fun onPayFail(code: String, msg: String) = event("pay_fail", code, msg)
    fun onPayError(code: String, msg: String) = event("pay_error", code, msg)
    fun onPaySuccess() = event("pay_success")
    fun onPageClose(reason: String) = event("page_close", reason)
}

/** Order and payment-result events of the purchase flow, written to the module's log. */
class Tracker private constructor() {
    fun trackOrder(userId: String, orderNo: String, subject: String, price: String) =
        Logger2.info("Tracker", "order user=$userId order=$orderNo product=$subject price=$price")

    fun trackPayResult() = Logger2.info("Tracker", "pay result")

    companion object {
        private val INSTANCE = Tracker()
        fun get(): Tracker = INSTANCE
    }
}

/** The result of "restore membership": whether the server holds a membership, and what to tell the user. */
class RestoreResult(val ifSuccess: Boolean, val message: String)

/** Restore membership: the state comes only from the server (/api/vipUser/status). */
object PurchaseRestore {
    suspend fun restorePurchase(): RestoreResult {
        val vip = MemberChecker.checkMember()
        return RestoreResult(vip, if (vip) "会员已恢复" else "未查询到会员记录")
    }
}

fun formatHtml(text: String): Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

fun BaseActivity.showLoading() = showLoad(true)

/** Screen facts (blankj ScreenUtils / DeviceUtils). */
object ScreenUtils2 {
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()
    fun isLargeScreen(): Boolean = DeviceUtils.isTablet()
}

object DisplayUtils {
    fun dp2px(dp: Int, context: Context): Int = SizeUtils.dp2px(dp.toFloat())
    /** Product texts from the server may carry simple HTML (line breaks, colour). */
    fun toDisplayText(text: String): CharSequence = formatHtml(text)
}

typealias FastClickChecker = BaseActivity.Companion

/** Resumes the waiting caller once; later answers (a second callback) are dropped. */
fun <T> kotlinx.coroutines.CancellableContinuation<T>.resumeWithValue(value: T) {
    if (isActive) resumeWith(Result.success(value))
}
