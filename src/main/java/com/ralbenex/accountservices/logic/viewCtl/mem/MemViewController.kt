/*
 * Runs a membership purchase page: it binds a host view to a product adapter and two view models,
 * shows the products, takes the user through agreement and payment, and records why the page
 * closed. bindView wires the click listeners and LiveData observers, and then refetches products
 * each time the activity resumes. A new product list goes through updateProductList into the
 * adapter and updatePriceDisplay. A pay click goes through onPayClick, then startPurchase and
 * buildPurchaseReq, and the purchase result picks the follow-up, such as polling for membership.
 * backReason and the activity result code are shared state: later steps overwrite them, and
 * onDestroy reports the final reason.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.text.Html
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.accountservices.logic.MemberChecker
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.logic.launchLogin
import com.ralbenex.accountservices.logic.viewCtl.mem.dialog.ChooseDialog
import com.ralbenex.accountservices.logic.viewCtl.mem.google.GoogleSubDescActivity
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.logic.viewmodel.PurchaseViewModel
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.accountservices.logic.web.servicesdesc.MbServiceDescAct
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.commonbase.base.act.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AgreementDialog
import unnamed.AppContext
import unnamed.AppLogger
import unnamed.Callback
import unnamed.DefaultResults
import unnamed.MemPageAnalytics
import unnamed.PurchaseRestore
import unnamed.FastClickGuard
import unnamed.ProductDataUpdater
import unnamed.ProductInfoRequest
import unnamed.ProductListHost
import unnamed.PurchaseDispatcher
import unnamed.PurchaseResult
import unnamed.SessionTracker
import unnamed.Tracker
import unnamed.formatHtml
import unnamed.showLoading

/**
 * Observes the activity lifecycle only after bindView registers it, so bindView must run before
 * any click handler or updatePriceDisplay can take effect.
 */
internal class MemViewController(
    val activity: BaseActivity,
    private val productAdapter: BaseProductAdapter,
    private val accountViewModel: AccountViewModel,
    private val purchaseViewModel: PurchaseViewModel
) : DefaultLifecycleObserver {

    /**
     * Stays null until bindView, and updatePriceDisplay returns early while it is null.
     */
    private var memView: ProductListHost? = null

    /**
     * May stay null if the page config yields no analytics object, so every analytics call uses a
     * safe call.
     */
    private var analytics: MemPageAnalytics? = null
    /**
     * Optional hook that can rewrite product data off the main thread, take over the list UI,
     * adjust the product request and intercept item clicks.
     */
    private var productInfoUpdater: ProductDataUpdater? = null
    /**
     * Receives every purchase result before the code-specific handling in onResult runs.
     */
    private var payResultCallback: (PurchaseResult) -> Unit = {}
    /**
     * Consulted before the chooser dialog when both WeChat and Alipay are available; a return of 0
     * aborts the purchase.
     */
    private var payMethodCallback: ((ProductDataV2) -> Int)? = null
    private var backInterceptor: (() -> Boolean)? = null

    /**
     * The close reason that onDestroy reports; payment success, login failure and the back button
     * each overwrite it.
     */
    private var backReason = "SideslipBack"

    /**
     * Used by both item clicks and pay clicks, so replacing it through setProductSupplier changes
     * which product gets priced and bought.
     */
    private var productSupplier: (() -> ProductDataV2?) = { getSelectedProduct() }

    private val tag = "MemViewController"
    val lifecycleScope: LifecycleCoroutineScope by lazy {
        activity.lifecycleScope
    }

    /**
     * Built once, on first access, and shared by every refresh; pay mode 64 or 2 turns on the
     * remote query, and mode 16 limits the request to configured product ids when the config has
     * any.
     */
    val productReq: ProductInfoRequest by lazy {
        ProductInfoRequest.create()
            .setShowLoading(false)
            .setOnNeedLogin(this::finishIfGoogleLogin)
            .also { block: ProductInfoRequest ->
                when (block.payMode) {
                    64, 2 -> {
                        block.setQueryRemote(true)
                    }

                    16 -> {
                        val huawei = AppContext.instance.memPageConfig
                        if (huawei.hasProductIds()) {
                            huawei.productIds?.let { block.setProductIds(it) }
                        }
                    }

                    else -> {

                    }
                }
                // The config extra is set for every pay mode, including ones that match no branch
                // above.
                block.setExtra(AppContext.instance.memPageConfig.extra)
            }
    }

    /**
     * One dialog instance is reused, and choosePayMethod replaces its callbacks on each use.
     */
    val chooseDialog: ChooseDialog by lazy {
        ChooseDialog(activity)
    }


    fun setBackReason(reason: String) {
        backReason = reason
    }


    fun setProductSupplier(supplier: () -> ProductDataV2) {
        this.productSupplier = supplier
    }

    fun setProductInfoUpdater(dataUpdater: ProductDataUpdater) {
        this.productInfoUpdater = dataUpdater
    }

    /**
     * Call this once, after construction; besides wiring the views, it adds this object as a
     * lifecycle observer so that onDestroy can report the close reason.
     */
    fun bindView(baseView: ProductListHost) {
        activity.lifecycle.addObserver(this)
        AppContext.instance.memPageConfig.createBuriedPoint(activity)?.let {
            this.analytics = it
        }
        analytics?.onPageOpen(Mem.getInstance().token)
        // Result 1 is the default; a successful payment later sets 0, and the back button sets 2.
        activity.setResult(1)

        this.memView = baseView
        // Falls back to a horizontal list when the host supplies no layout manager.
        baseView.productItem.layoutManager =
            baseView.productAdapterLayoutManager ?: LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        baseView.productItem.adapter = productAdapter

        productAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        baseView.payButton.setOnClickListener {
            onPayClick(baseView, it)
        }

        // forceShowBack always wins; otherwise the remote config flag decides, and the view stays
        // visible when there is no remote config.
        if (AppContext.instance.uiConfig.forceShowBack) {
            baseView.backView.visibility = View.VISIBLE
        } else {
            baseView.backView.visibility =
                AppContext.instance.getRemoteConfig()?.let { if (it.getMemBackBtnVisible()) View.VISIBLE else View.INVISIBLE }
                    ?: View.VISIBLE
        }
        baseView.backView.setOnClickListener(this::onBackClick)
        baseView.linerLayoutCheckProtocol.setOnClickListener { toggleAgreement(baseView, it) }

        baseView.tvProtocol.text = formatHtml(activity.getString(R.string.bgas_mem_read_confirm_protocol))
        baseView.tvProtocol.setOnClickListener(this::onProtocolClick)

        baseView.tvMemServiceDesc.text =
            if (isGoogle) activity.getString(
                R.string.bgas_subscribe_explain_text_7
            )
            else formatHtml(activity.getString(R.string.bgas_mem_services_desc))

        baseView.tvMemServiceDesc.setOnClickListener(this::onServiceDescClick)

        // The underline markup applies only when the view is a TextView, but the visibility and
        // the click listener apply to any view.
        baseView.restoreVipView?.let {
            if (it is TextView) {
                it.text =
                    Html.fromHtml(
                        "<u>" + activity.getString(R.string.bgas_restore_mem) + "</u>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
            }
            it.visibility = if (isGoogle) View.VISIBLE else View.GONE
            it.setOnClickListener(this::onRestoreClick)
        }

        purchaseViewModel.productList.observe(activity) { productList ->
            updateProductList(productList)
        }

        // On the Google channel, any purchase result emission closes the page; on other channels
        // it is ignored here.
        purchaseViewModel.purchaseResult.observe(activity) {
            if (isGoogle) {
                AppLogger.log("activity.finish() isGoogle")
                activity.finish()
            }
        }

        // Pay mode 64 joins two strings with a newline, while unlisted modes keep the layout's own
        // text; updatePriceDisplay later shows or hides this view by subscription type.
        when (productReq.payMode) {
            32 -> {
                baseView.tvSubInstructions.visibility = View.VISIBLE
                baseView.tvSubInstructions.setText(
                    R.string.bgas_mem_sub_desc_ali_sub
                )
            }

            4 -> {
                baseView.tvSubInstructions.visibility = View.VISIBLE
                baseView.tvSubInstructions.setText(
                    R.string.bgas_mem_sub_desc_xiaomi
                )
            }

            16 -> {
                baseView.tvSubInstructions.visibility = View.VISIBLE
                baseView.tvSubInstructions.setText(
                    R.string.bgas_mem_sub_desc_huawei
                )
            }

            64 -> {
                baseView.tvSubInstructions.visibility = View.VISIBLE
                baseView.tvSubInstructions.text =
                    activity.getString(R.string.bgas_mem_sub_subscribe_tip) + "\n" +
                            activity.getString(R.string.bgas_mem_sub_desc_google)
            }
            else -> {}
        }


        // repeatOnLifecycle reruns the block on every resume, so products are fetched again
        // whenever the page returns to the foreground, for example after a login screen.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                accountViewModel.ensureLoggedIn {}
                refreshProductInfo()
            }
        }

    }

    /**
     * Does the updater's data rewrite on IO and the UI work on Main. A null list leaves the
     * adapter untouched. When nothing is selected yet (isSelected(-1)), it selects the first item
     * and sends two select events, one with a prefixed subject.
     */
    private fun updateProductList(productList: List<ProductDataV2>?) {

        activity.lifecycleScope.launch(Dispatchers.IO) {
            // A mutable copy, so that the updater can edit it without touching the LiveData's
            // list.
            var productDateList: MutableList<ProductDataV2>? = productList?.toMutableList()
            if (productList != null && productInfoUpdater != null) {
                productDateList =
                    productInfoUpdater?.updateProductData(productList.toMutableList())
            }

            withContext(Dispatchers.Main) {
                // True means the updater drew the list itself, so the default adapter update is
                // skipped.
                if (productInfoUpdater?.proxyUpdateProductDataUI(productDateList) == true) {
                    return@withContext
                }
                // The adapter gets the possibly rewritten list, but the emptiness check uses the
                // original list.
                productList?.let { products ->
                    productAdapter.setNewInstance(productDateList)
                    if (products.isNotEmpty() &&
                        productAdapter.isSelected(-1)
                    ) {
                        productAdapter.selectPosition(0)
                        productAdapter.getSelectedItem()?.let { product ->
                            analytics?.onProductSelect(product.subject ?: "null")

                            analytics?.onProductSelect("默认-" + (product.subject ?: "null"))
                        }
                    }

                    // Runs even when a selection already existed, so the price area always matches
                    // the new data.
                    updatePriceDisplay(productAdapter.getSelectedItem())
                }
            }
        }
    }


    /**
     * The updater may change the shared request before each fetch; results arrive later through
     * the productList LiveData, not through a return value.
     */
    fun refreshProductInfo() {
        productInfoUpdater?.updateProductInfoReq(this.productReq)
        purchaseViewModel.fetchProductInfo(this.productReq)
    }


    /**
     * buildPurchaseReq runs on Default because it may suspend on the chooser dialog, which
     * switches to Main itself; a null request means no method was chosen, and the purchase stops
     * without a message.
     */
    fun startPurchase(productData: ProductDataV2) {
        lifecycleScope.launch {
            val req = withContext(Dispatchers.Default) {
                buildPurchaseReq(productData)
            } ?: return@launch

            AppLogger.logAll(
                "req.setPayMethod: ", req.getPayMethod().toString(), req.purchaseClass.toString(), req.getProductName()
            )
            analytics?.onPayClick(productData.subject ?: "null")

            withContext(Dispatchers.Main) {
                PurchaseDispatcher.launchPurchase(activity, req, object : Callback {
                    override fun onOrder(data: OrderData) {
                        analytics?.onOrderCreated()
                        Tracker.get().trackOrder(
                            SessionTracker.userId ?: "null",
                            data.orderNo ?: "null",
                            productData.subject ?: "null",
                            productData.price.toString()
                        )

                    }

                    // payResultCallback always runs first. Code 1001 counts as a cancel, 1006 and
                    // 2005 recheck membership, 1000 and 3001 start the result poll, and all other
                    // codes are reported as a payment failure.
                    override fun onResult(result: PurchaseResult) {

                        payResultCallback(result)

                        when (result.code) {
                            1001 -> {
                                analytics?.onPayCancel()
                            }

                            1006, 2005 -> {
                                activity.lifecycleScope.launch {
                                    MemberChecker.checkMember()
                                }
                            }

                            1000, 3001 -> {
                                activity.lifecycleScope.launch {
                                    payResultPoll(productData)
                                }
                            }
                            else -> {
                                analytics?.onPayFail(result.code.toString(), result.msg ?: "null")
                                result.msg
                            }
                        }
                    }

                    // Code -3 is handed to DefaultResults; any other code shows its message and
                    // then falls back to the interface's default handling.
                    override suspend fun handleDefault(code: Int, msg: String): Deferred<Boolean> =
                        when (code) {
                            -3 -> {
                                DefaultResults.forActivity(activity)
                            }

                            else -> {
                                activity.toast(msg)
                                super.handleDefault(code, msg)
                            }
                        }

                    override fun onError(code: Int, msg: String) {
                        analytics?.onPayError(code.toString(), msg)
                    }
                })
            }
        }
    }

    /**
     * 支付结果轮询
     */
    private suspend fun payResultPoll(productData: ProductDataV2) {
            // Delegates entirely to pollPayResult.
            pollPayResult(productData)
    }

    /**
     * Product type 1001 succeeds at once and leaves the page open. Other products wait 1 s,
     * recheck the account and membership, and close at once if the user is now a member. Otherwise
     * they wait another 1.5 s, recheck the account, and close anyway, still reporting success. The
     * total wait is at most about 2.5 s plus the time of the calls.
     */
    private suspend fun pollPayResult(productData: ProductDataV2) {
        activity.showLoading()
        Tracker.get().trackPayResult()
        if (productData.productType == 1001) {
            activity.hideLoad()
            analytics?.onPaySuccess()
            backReason = "PayBack"
            activity.setResult(0)
            return
        }
        delay(1000L)
        accountViewModel.checkAccountStatus()
        MemberChecker.checkMember()
        if (Mem.mem(activity)) {
            AppLogger.log("onPurchase: \u4f1a\u5458\uff0c\u4e0d\u6b21\u67e5\u8be2")
            activity.hideLoad()
            activity.setResult(0)
            analytics?.onPaySuccess()
            backReason = "PayBack"
            activity.finish()
            return
        }
        delay(1500L)
        accountViewModel.checkAccountStatus()
        activity.hideLoad()
        activity.setResult(0)
        analytics?.onPaySuccess()
        backReason = "PayBack"
        activity.finish()
    }


    /**
     * Price type maps product types 1001 and 1002 to 0, 1201 to 1, 1101 to 2, and anything else to
     * 0. The first matching channel branch picks the pay method, so order matters: a Google
     * channel gets 9 even when payType is 12. String concatenation turns a null subject into the
     * text "null" in the product name.
     */
    private suspend fun buildPurchaseReq(productData: ProductDataV2): PurchaseReq? {
        val channel = AppContext.instance.payChannel

        return PurchaseReq().apply {
            setShowLoadDialog(true)
            setShowToast(true)
            setProductDataV2(productData)
            productData.pid?.let { setProductId(it.toString()) }
            setProductName(productData.subject + "-" + productData.title)
            productData.price?.let { setProductPrice(it) }
            setPriceType(when (productData.productType) {
                1001, 1002 -> 0
                1201 -> 1
                1101 -> 2
                else -> 0
            })
            productData.payType?.let { setPayType(it) }

            when {
                channel.isGoogle() -> setPayMethod(9)
                channel.isPayPal() -> {
                    // PayPal uses method 10 only on a sure-lock channel with a product type other
                    // than 1101 or 1001; every other PayPal case uses 7.
                    if (productData.productType != 1101 && productData.productType != 1001 && channel.isSureLock())
                        setPayMethod(10)
                    else
                        setPayMethod(7)
                }
                channel.isAliGlobal() -> setPayMethod(3)
                productData.payType == 12 -> setPayMethod(8)

                // This branch comes before the single WeChat and Alipay checks, so those checks
                // are reached only when just one of the two is available.
                channel.isWechat() && channel.isAlipay() -> {
                    // Several methods available: ask the caller or the user to pick one
                    val m = payMethodCallback?.invoke(productData) ?: choosePayMethod(productData)
                    if (m == 0) {
                        AppLogger.logError("no choose method")
                        return null
                    }
                    setPayMethod(m)
                }

                channel.isXiaomi() -> setPayMethod(4)
                channel.isHuawei() -> setPayMethod(5)
                channel.isWechat() -> setPayMethod(2)
                channel.isAlipay() -> setPayMethod(1)
            }
        }
    }

    /**
     * Suspends until the dialog yields a method, or 0 on dismissal. CompletableDeferred keeps only
     * the first completion, so a dismissal after a pick cannot override the pick. The callbacks
     * are set inside the same main-thread block as show(), so no dialog event can run before they
     * are attached.
     */
    suspend fun choosePayMethod(productData: ProductDataV2): Int {
        val deferred = CompletableDeferred<Int>()
        withContext(Dispatchers.Main) {
            chooseDialog.bindProduct(productData)
            chooseDialog.show()
            chooseDialog.setOnDismissCallback {
                deferred.complete(0)
            }
            chooseDialog.setPaymentCallback {
                deferred.complete(it)
            }
        }
        return deferred.await()
    }

    /**
     * Read once, when the object is constructed; later channel changes are not seen.
     */
    private val isGoogle = AppContext.instance.payChannel.isGoogle()


    /**
     * Shows a toast and starts login whatever the channel; any result code other than 888 closes
     * the page with the reason LoginBack. The try block covers only the toast and the coroutine
     * launch, not the work inside the coroutine.
     */
    private fun finishIfGoogleLogin() {
        try {
            activity.toast(R.string.bgas_please_login)
            activity.lifecycleScope.launch {
                //登录
                val code =
                    launchLogin(activity, activity, activity.activityResultRegistry)
                if (code != 888) {
                    backReason = "LoginBack"
                    AppLogger.log("activity.finish() LoginBack")
                    activity.finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * An updater that returns true consumes the click; otherwise the supplier's product is
     * reported and priced.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        productInfoUpdater?.let {
            if (it.interceptAdapterItemClickListener(adapter,view,position,productSupplier())) {
                return
            }
        }

        val p = productSupplier()
        p?.let { analytics?.onProductSelect(it.subject ?: "null") }
        updatePriceDisplay(p)
    }

    // 更新价格显示
    fun updatePriceDisplay(productData: ProductDataV2?) {
        if (productData == null || productData.isEmpty()) return
        val baseView = memView ?: return

        var productDisplay : CharSequence? = productData.discount?.discountDesc
            ?.takeIf { it.isNotEmpty() && productData.isHasDiscount }
            ?: productData.desc

        baseView.productDesc.text = productDisplay

        val payBtnText : CharSequence? =
            if (productData.isHasDiscount && productData.discount?.buttonDesc?.isNotBlank() == true){
                productData.discount?.buttonDesc?.let { formatHtml(it) }
            }else{
                if(productData.buttonDesc?.isNotBlank() == true) productData.buttonDesc?.let { formatHtml(it) } else
                    if (!productData.isSub()) activity.getString(R.string.bgas_mem_btn_pay)
                    else
                    {
                        var payBtnStr = activity.getString(R.string.bgas_mem_btn_sub)

                        //谷歌渠道
                        if (isGoogle) {
                            // Reads the text set just above, so the appended part equals
                            // productDisplay.
                            if (!(baseView.productDesc.text.isBlank())) {
                                payBtnStr = payBtnStr + "\n" + (baseView.productDesc.text)
                                val spannableString = SpannableString(payBtnStr)
                                spannableString.setSpan(
                                    RelativeSizeSpan(0.5f),
                                    spannableString.length - (baseView.productDesc.text.length),
                                    spannableString.length,
                                    0
                                )
                                spannableString
                            }else{
                                payBtnStr
                            }
                        }else{

                            payBtnStr
                        }
                    }
            }

        baseView.payButton.text = payBtnText

        // 同意协议展示
        baseView.linerLayoutCheckProtocol.visibility = if (productData.isSub() && !(isGoogle)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        baseView.tvSubInstructions.visibility = if (productData.isSub()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 是否选中同意协议
        baseView.agreementCheckBox.isChecked = false
    }

    /**
     * Any exception from the adapter becomes null, and a pay click then does nothing.
     */
    private fun getSelectedProduct(): ProductDataV2? {
        return try {
            productAdapter.getSelectedItem()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reports the last reason written to backReason, or "SideslipBack" if nothing overwrote it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        analytics?.onPageClose(backReason)
        super.onDestroy(owner)
    }


    /**
     * A back interceptor that returns true cancels the close; otherwise the page sets result 2 and
     * the reason BtnBack before finishing.
     */
    private fun onBackClick(view: View?) {

        if (FastClickGuard.isFastClick()) return
            if (backInterceptor?.invoke() == true) return

            activity.setResult(2)
            backReason = "BtnBack"
            AppLogger.log("CheckFastClick!!")
            activity.finish()
        }


    private fun toggleAgreement(baseView: ProductListHost, view: View) {
        baseView.agreementCheckBox.isChecked = baseView.agreementCheckBox.isChecked.not()
    }

    /**
     * A custom agreement handler from the UI config takes priority over the built-in agreement
     * screen.
     */
    private fun onProtocolClick(view: View) {
        if (FastClickGuard.isFastClick()) return
        AppContext.instance.uiConfig.agreementHandler?.let {
            it()
        } ?: run {
            activity.startActivity(SubAgreementAct::class.java)
        }
    }

    private fun onServiceDescClick(view: View) {
        if (FastClickGuard.isFastClick()) return
        if (isGoogle) {
            activity.startActivity(GoogleSubDescActivity::class.java)
        } else {
            activity.startActivity(MbServiceDescAct::class.java)
        }
    }

    /**
     * Called from the agreement dialog's confirm action, so the box shows as checked before the
     * purchase starts.
     */
    private fun confirmAgreementAndPay(
        baseView: ProductListHost,
        product: ProductDataV2
    ) {
        baseView.agreementCheckBox.isChecked = true
        startPurchase(product)
    }

    /**
     * A subscription outside the Google channel needs the box checked; if it is not, a toast and
     * the agreement dialog appear instead of the purchase, and any error from showing the dialog
     * is only printed.
     */
    private fun onPayClick(baseView: ProductListHost, view: View) {
        if (FastClickGuard.isFastClick()) return
        val product = productSupplier() ?: return

        if (product.isSub() && !baseView.agreementCheckBox.isChecked && !(isGoogle)) {
            activity.toast(R.string.bgas_mem_please_read_confirm_protocol)
            try {
                AgreementDialog(activity) {
                    confirmAgreementAndPay(baseView, product)
                }.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            startPurchase(product)
        }
    }


    /**
     * Shows a success toast, or logs the failure message and shows it to the user.
     */
    private fun onRestoreClick(view: View) {
        if (FastClickGuard.isFastClick()) return
        lifecycleScope.launch {
            val result = PurchaseRestore.restorePurchase()
            if (result.ifSuccess) {
                activity.toast(R.string.bgas_restore_mem_success)
            } else {
                AppLogger.log("getRestoreVipView: " + result.message)
                activity.toast(result.message)
            }
        }
    }


}
