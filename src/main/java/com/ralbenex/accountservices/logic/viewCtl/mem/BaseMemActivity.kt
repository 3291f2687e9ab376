/*
 * Wires a screen's views to a MemViewController. Subclasses give the binding, the product adapter
 * and the views declared below. initUi binds the controller to this activity and makes this
 * activity its product data updater.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ralbenex.accountservices.logic.viewmodel.AccountViewModel
import com.ralbenex.accountservices.logic.viewmodel.PurchaseViewModel
import com.ralbenex.commonbase.base.act.BaseVBActivity
import unnamed.ProductDataUpdater
import unnamed.ProductListHost

abstract class BaseMemActivity<T : ViewBinding> : BaseVBActivity<T>() , ProductListHost, ProductDataUpdater{
    /**
     * These are activity-scoped through viewModels(), and they are only resolved when memCtl is
     * first built.
     */
    private val purchaseViewModel: PurchaseViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()

    override fun initUi() {
        memCtl.bindView(this)
        memCtl.setProductInfoUpdater(this)
    }

    /**
     * The controller is built once, on first access in initUi. So createProductAdapter runs then,
     * not while the subclass is still being constructed.
     */
    internal val memCtl: MemViewController by lazy {
        MemViewController(this, createProductAdapter(), accountViewModel, purchaseViewModel)
    }
    abstract fun createProductAdapter(): BaseProductAdapter

    abstract override val agreementCheckBox: CheckBox
    abstract override val backView: View
    abstract override val linerLayoutCheckProtocol: LinearLayout
    abstract override val payButton: TextView
    abstract override val productDesc: TextView
    abstract override val productItem: RecyclerView
    abstract override val tvMemServiceDesc: TextView
    abstract override val tvProtocol: TextView
    abstract override val tvSubInstructions: TextView
}
