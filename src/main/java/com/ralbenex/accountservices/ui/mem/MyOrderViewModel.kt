/*
 * Loads the user's order history from RecordRepository, turns each RecordData into a display-ready
 * OrderRecord and publishes the list through a state flow, while a Compose state flag tracks
 * loading. Construction runs the load action once. Each row gets a localized product title and
 * payment label from app resources, and a validity flag from its parsed expiry time. The same load
 * action is handed out to callers, so a refresh takes the identical path, and setLoading lets the
 * UI override the flag.
 */
package com.ralbenex.accountservices.ui.mem

import android.app.Application
import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.moudle.v2.RecordData
import com.ralbenex.accountservices.ui.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.OrderRecord
import unnamed.RecordRepository

class MyOrderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Compose-observable flag read through isLoading, so screens reading it recompose when the
     * load action flips it.
     */
    private val loading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Sets loading before launching, so the flag is already true when the constructor returns. It
     * is cleared only after loadOrders has finished and a further 350 ms pause.
     */
    private val loadAction: () -> Unit = {
        loading.value = true
        viewModelScope.launch {
            loadOrders()
            delay(350)
            loading.value = false
        }
    }

    /**
     * Runs during construction, so every new instance starts a fetch without the UI asking.
     */
    init {
        loadAction()
    }

    private val mutableOrders: MutableStateFlow<List<OrderRecord>> = MutableStateFlow(emptyList())
    /**
     * Exposes the same flow object as mutableOrders, so collectors receive each list that
     * loadOrders publishes.
     */
    val orders: MutableStateFlow<List<OrderRecord>> = mutableOrders

    val isLoading: Boolean get() = loading.value

    /**
     * Maps a numeric payment channel code to a string resource id. Any code not listed, such as 7,
     * falls back to the generic unknown-error string instead of throwing.
     */
    fun payTypeToStringRes(payType: Int): Int = when (payType) {
        1 -> R.string.bgas_pay_type_alipay
        2 -> R.string.bgas_pay_type_wechat
        3 -> R.string.bgas_pay_type_xiaomi
        4 -> R.string.bgas_pay_type_vivo
        5 -> R.string.bgas_pay_type_oppo
        6 -> R.string.bgas_pay_type_meizu
        10 -> R.string.bgas_pay_type_huawei
        11 -> R.string.bgas_pay_type_huawei_sub
        12 -> R.string.bgas_pay_type_ali_sub
        13 -> R.string.bgas_pay_type_google
        14 -> R.string.bgas_pay_type_google_sub
        15 -> R.string.bgas_pay_type_stripe_card
        16 -> R.string.bgas_pay_type_xiaomi_sub
        21 -> R.string.bgas_pay_type_huawei_pay_1
        else -> R.string.account_services_unknown_error
    }

    /**
     * Builds a localized title from rightsType and rightsNum. The duration unit picks the branch,
     * the parsed count picks a fixed phrase or a generic pattern filled with the raw count text,
     * and isSub swaps in the subscription wording.
     */
    fun productTitle(item: RecordData): String {
        fun pickString(r: Resources, isSub: Boolean, subRes: Int, normalRes: Int): String =
            r.getString(if (isSub) subRes else normalRes)

        fun pickFormattedString(r: Resources, isSub: Boolean, subRes: Int, normalRes: Int, value: String): String =
            r.getString(if (isSub) subRes else normalRes, value)

        val r = getApplication<Application>().resources
        // productType 1101: subscription product
        val isSub = item.productType == 1101
        val amountStr = item.rightsNum
        // A non-numeric or blank rightsNum gives null, which lands in each generic else branch
        // with the original text as the format argument.
        val amount = amountStr.toIntOrNull()
        // rightsType: 0 month, 1 year, 2 forever, 10 day, 11 week, 99 consumable
        return when (item.rightsType) {
            10 -> when (amount) {
                1 -> pickString(r, isSub, R.string.bgas_product_title_sub_day, R.string.bgas_product_title_day)
                else -> pickFormattedString(r, isSub, R.string.bgas_product_title_sub_days_generic, R.string.bgas_product_title_days_generic, amountStr)
            }
            11 -> when (amount) {
                1 -> pickString(r, isSub, R.string.bgas_product_title_sub_week, R.string.bgas_product_title_week)
                else -> pickFormattedString(r, isSub, R.string.bgas_product_title_sub_weeks_generic, R.string.bgas_product_title_weeks_generic, amountStr)
            }
            // For example, rightsType 0 with rightsNum "12" uses months_generic with "12". The
            // month and year generic patterns ignore isSub, unlike the day and week ones.
            0 -> when (amount) {
                1 -> pickString(r, isSub, R.string.bgas_product_title_sub_month, R.string.bgas_product_title_month)
                2 -> pickString(r, isSub, R.string.bgas_product_title_sub_bimonth, R.string.bgas_product_title_bimonth)
                3 -> pickString(r, isSub, R.string.bgas_product_title_sub_quarter, R.string.bgas_product_title_quarter)
                6 -> pickString(r, isSub, R.string.bgas_product_title_sub_half_year, R.string.bgas_product_title_half_year)
                else -> r.getString(R.string.bgas_product_title_months_generic, amountStr)
            }
            1 -> when (amount) {
                1 -> pickString(r, isSub, R.string.bgas_product_title_sub_year, R.string.bgas_product_title_year)
                2 -> pickString(r, isSub, R.string.bgas_product_title_sub_two_year, R.string.bgas_product_title_two_year)
                else -> r.getString(R.string.bgas_product_title_years_generic, amountStr)
            }
            2 -> r.getString(R.string.bgas_product_title_forever)
            99 -> r.getString(R.string.bgas_product_title_consumable)
            else -> r.getString(R.string.bgas_product_title_unknown)
        }
    }

    /**
     * Queries the repository and replaces the published list only on a successful, non-null
     * result. On failure the previous list is kept unchanged.
     */
    suspend fun loadOrders() {
        val result = RecordRepository.queryRecords()
        if (result.isSuccess && result.getOrNull() != null) {
            // A missing data list becomes empty, so a successful response without records
            // publishes an empty list.
            val data = result.getOrNull()?.data.orEmpty()
            val mapped = data.mapTo(ArrayList<OrderRecord>()) { item ->
                val title = productTitle(item)
                val payTypeStr = getApplication<Application>().resources.getString(payTypeToStringRes(item.payType))
                val validMs = parseValidTime(item.validTime)
                // An expiry that cannot be parsed counts as still valid. Otherwise the order is
                // valid up to and including the expiry millisecond.
                val isValid = validMs?.let { System.currentTimeMillis() <= it } ?: true
                OrderRecord(
                    productTitle = title,
                    orderNo = item.orderNo,
                    outTradeNo = item.outTradeNo,
                    productId = item.productId ?: "",
                    createTime = item.createTime,
                    payTime = item.payTime,
                    pubTime = item.pubTime,
                    validTime = item.validTime,
                    payAmount = item.payAmount,
                    payTypeText = payTypeStr,
                    payType = item.payType,
                    isValid = isValid
                )
            }
            // Reverses the repository's order in place before publishing, so the UI shows the
            // records last to first as returned.
            mapped.reverse()
            mutableOrders.value = mapped
        }
    }

    /**
     * Converts an expiry string to epoch milliseconds, accepting a plain number or a formatted
     * date. Returns null for null, blank or unparseable input.
     */
    fun parseValidTime(validTime: String?): Long? {
        // After this check, a numeric string below 1_000_000_000_000 is read as seconds and
        // multiplied by 1000, so 1730940900 yields 1730940900000. Larger values are kept as
        // milliseconds.
        if (validTime.isNullOrBlank()) return null

        // 形如 "1730940900000"（毫秒）或 "1730940900"（秒）
        validTime.toLongOrNull()?.let { raw ->
            return if (raw < 1_000_000_000_000L) raw * 1000L else raw
        }

        // 兜底：按日期字符串解析
        return try {
            // A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
            // between callers. The text is read in the device's current default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
                timeZone = TimeZone.getDefault()
            }
            sdf.parse(validTime)?.time
        } catch (_: ParseException) {
            // Unparseable text gives null, which loadOrders then treats as a valid order.
            null
        }
    }

    /**
     * Lets the UI set the flag directly, but a running load action still sets it to false when it
     * finishes.
     */
    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /**
     * Returns the same lambda the constructor ran, so a refresh sets loading, reloads and clears
     * the flag exactly as at startup.
     */
    fun getLoadAction(): () -> Unit = loadAction

}
