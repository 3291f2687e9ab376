/*
 * Routes a purchase request to Alipay according to the order's sign type and reports the outcome
 * to the caller as a PurchaseResult. pay reads orderDataV2. "sign-to-pay" opens the Alipay app
 * through a URL scheme carrying the sign info. "pay-to-sign" runs the SDK pay task with the sign
 * info, and a null sign type runs it with the pay info. A missing order gives Result2007, and
 * missing sign or pay info gives Result2010. Pay task results are mapped from Alipay's
 * resultStatus codes back on the main thread.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlipayPurchaseHandler : PayHandler {

    override fun type(): Int = 1

    override fun pay(activity: ComponentActivity, req: PurchaseReq, y: Callback) {
        val order = req.orderDataV2
        if (order == null) {
            y.onResult(PurchaseResult.Result2007())
            return
        }
        when (order.signType) {
            "sign-to-pay" -> {
                val si = order.signInfo
                if (si == null) y.onResult(PurchaseResult.Result2010()) else launchSignScheme(activity, req, si, y)
            }

            "pay-to-sign" -> {
                val si = order.signInfo
                if (si == null) y.onResult(PurchaseResult.Result2010()) else startPayTask(activity, req, order, si, y)
            }

            null -> {
                val pi = order.payInfo
                if (pi == null) y.onResult(PurchaseResult.Result2010()) else startPayTask(activity, req, order, pi, y)
            }
        }
    }

    /**
     * The SDK call gets showLoading = true, and the returned map's resultStatus string picks the
     * PurchaseResult, for example "6001" gives Result1001 and "5000" gives Result1002.
     */
    fun startPayTask(activity: ComponentActivity, req: PurchaseReq, order: OrderData, si: String, y: Callback) {
        // The Alipay SDK call blocks, so it runs off the main thread; the result is reported on the second context
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val r = PayTask(activity).payV2(si, true)
            withContext(Dispatchers.Main) {
                when (r["resultStatus"].toString()) {
                    "9000" -> {
                        // The request is stored on the order before wrapping, so the holder's
                        // order carries the request that paid for it.
                        order.purchaseReq = req
                        y.onResult(PurchaseResult.Result1000(PurchaseOrderHolder(req, null, order)))
                    }

                    "8000" -> y.onResult(PurchaseResult.Result2005(null))
                    "4000" -> y.onResult(PurchaseResult.ResultMinus1(r["resultStatus"].toString()))
                    "4001" -> y.onResult(PurchaseResult.Result2004())
                    "6001" -> y.onResult(PurchaseResult.Result1001())
                    "5000" -> y.onResult(PurchaseResult.Result1002())
                }
            }
        }
    }

    /**
     * Only hands the signing off to the Alipay app and reports Result3005 at once, so the outcome
     * of the signing is not known here.
     */
    fun launchSignScheme(activity: ComponentActivity, req: PurchaseReq, si: String, y: Callback) {
        try {
            val url =
                "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + URLEncoder.encode(si, "utf-8")
            // The sign info is URL-encoded as UTF-8 so reserved characters such as & and = inside
            // it stay within sign_params and don't split the query.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            y.onResult(PurchaseResult.Result3005())
        } catch (e: UnsupportedEncodingException) {
            y.onResult(PurchaseResult.ResultMinus1(e.message ?: "UnsupportedEncodingException"))
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            y.onResult(PurchaseResult.Result2004())
        } catch (e: Exception) {
            e.printStackTrace()
            y.onResult(PurchaseResult.ResultMinus1(e.message ?: "fail"))
        }
    }
}
