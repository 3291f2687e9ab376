/*
 * Loads product lists for the UI in the view model's coroutine scope. For class queries it first
 * publishes locally stored products, then replaces them with the result of the full product
 * lookup.
 */
package com.ralbenex.accountservices.logic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import kotlinx.coroutines.launch
import unnamed.ProductInfoRequest
import unnamed.PurchaseDispatcher

class PurchaseViewModel : ViewModel() {

    val productList = MutableLiveData<List<ProductDataV2>?>()

    val purchaseResult = MutableLiveData<Boolean>()

    fun fetchProductInfo(productInfoReq: ProductInfoRequest) {
        viewModelScope.launch {
            // 优先查询本地数据
            if (productInfoReq.isClassQuery()) {
                PurchaseDispatcher.queryProductsForClass(productInfoReq.productClass())?.let {
                    productList.value = it
                }
            }

            // This runs after the local pass, so a successful result overwrites the local list,
            // even with null if getOrNull yields null.
            val resultWrapper = PurchaseDispatcher.obtainProductInfo(productInfoReq)
            if (resultWrapper.isSuccess) {
                productList.value = resultWrapper.getOrNull()
            } else {
                // On failure the list keeps whatever the local query set, and purchaseResult is
                // set to true.
                purchaseResult.value = true
            }
        }
    }
}
