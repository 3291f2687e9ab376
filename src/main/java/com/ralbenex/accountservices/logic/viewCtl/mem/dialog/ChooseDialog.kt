/*
 * Shows a modal payment chooser with two mutually exclusive check buttons, a price label, and
 * close and pay buttons. Callers bind a product and set callbacks. initView wires the listeners
 * and writes the price, and bindProduct rewrites the price if the view already exists. Paying
 * reports 1 for bgasRbAli or 2 for bgasRbWx through the payment callback, while closing reports
 * through the dismiss callback instead.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import com.ralbenex.accountservices.logic.databinding.BgasDialogChoosePaymethodBinding
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.base.dialog.BaseVBDialog

import unnamed.FastClickChecker
import unnamed.ScreenUtils2

/**
 * 选择支付 Dialog
 */
class ChooseDialog(context: Context) : BaseVBDialog<BgasDialogChoosePaymethodBinding>(context) {

    private var productData: ProductDataV2? = null

    private var callback: ((Int) -> Unit)? = null

    private var onDismissCallback: (() -> Unit)? = null

    //点击关闭
    private val closeClick: (View) -> Unit = click@{
        // Quick repeated taps are dropped, so a double tap cannot dismiss twice or run the dismiss
        // callback twice.
        if (FastClickChecker.isFastClick()) {
            return@click
        }
        dismiss()
        onDismissCallback?.invoke()
    }

    private val alipayClick: (View) -> Unit = click@{
        binding.bgasRbAli.isChecked = true
    }

    private val wxPayClick: (View) -> Unit = click@{
        binding.bgasRbWx.isChecked = true
    }

    /**
     * Checking one button unchecks the other, so at most one stays checked; row taps only ever
     * check, never uncheck.
     */
    private val wxPayCheckedChangeList = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            binding.bgasRbAli.isChecked = false
        }
    }
    private val alipayCheckedChangeList = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            binding.bgasRbWx.isChecked = false
        }
    }

    /**
     * If neither button is checked, no code is reported but the dialog still closes; this path
     * never runs the dismiss callback.
     */
    private val payClick: (View) -> Unit = click@{
        if (binding.bgasRbAli.isChecked) {
            callback?.invoke(1)
        } else if (binding.bgasRbWx.isChecked) {
            callback?.invoke(2)
        }
        dismiss()
    }


    override fun initView() {
        // Back presses and outside touches cannot close it, so it ends only through the close or
        // pay button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.bgasDialogClose.setOnClickListener(closeClick)
        // If no product was bound before this runs, the nullable chain gives the text "null".
        binding.bgasDialogPrice.text = this.productData?.price.toString()
        binding.bgasLlAli.setOnClickListener(alipayClick)
        binding.bgasLlWx.setOnClickListener(wxPayClick)
        binding.bgasRbWx.setOnCheckedChangeListener(wxPayCheckedChangeList)
        binding.bgasRbAli.setOnCheckedChangeListener(alipayCheckedChangeList)
        binding.bgasDialogBtnPay.setOnClickListener(payClick)

    }

    fun setPaymentCallback(callback: ((Int) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ratio is set before super.onCreate runs; on other screens the base keeps its own
        // width.
        if (ScreenUtils2.isLargeScreen()) {
            widthRatio = 0.5f
        }
        super.onCreate(savedInstanceState)
    }

    fun bindProduct(productData: ProductDataV2) {
        this.productData = productData
        if (isInitialized) {
            binding.bgasDialogPrice.text = productData.price.toString()
        }
    }

    fun setOnDismissCallback(onDismissCallback: (() -> Unit)?) {
        this.onDismissCallback = onDismissCallback
    }
}
