/*
 * Holds a subscription product's ID plus its display settings; every setting has a default, so
 * only productId is required.
 */
package com.ralbenex.accountservices

data class GoogleSubProductBean(
    // 产品ID
    val productId: String,
    // 排序
    val sorterIndex: Int = 0,

    // 角标是否使用折扣
    val superScriptUseDiscount: Boolean = false,

    // 自定义角标文字
    val customSuperscriptStr: String? = null,

    // 是否将商品设置为默认选中的一项
    val isDefaultSelection: Boolean = false,

    val isShow: Boolean = true,

    ) {

}
