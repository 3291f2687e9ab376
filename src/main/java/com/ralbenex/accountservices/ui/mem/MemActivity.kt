/*
 * Fills the membership purchase screen that BaseMemActivity drives, by pointing each of its
 * abstract views at a view in the data-bound layout. Each property reads binding on every access,
 * so it is valid only once the base class has set binding. It also sets the status bar color and
 * supplies the product list adapter.
 */
package com.ralbenex.accountservices.ui.mem

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseMemActivity
import com.ralbenex.accountservices.logic.viewCtl.mem.BaseProductAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.ui.R
import com.ralbenex.accountservices.ui.databinding.BgasActivityMemBinding
import com.ralbenex.accountservices.ui.mem.adapter.ProductAdapter
import com.google.android.material.button.MaterialButton

class MemActivity : BaseMemActivity<BgasActivityMemBinding>() {

    override val backView: ImageView
        get() = binding.bgasBtnBack
    override val productItem: RecyclerView
        get() = binding.bgasRvProduct
    override val productDesc: TextView
        get() = binding.bgasTvDesc
    override val linerLayoutCheckProtocol: LinearLayout
        get() = binding.bgasLlCheckProtocol
    override val tvProtocol: TextView
        get() = binding.bgasTvPaymentProtocol
    override val agreementCheckBox: CheckBox
        get() = binding.cbProtocol
    override val payButton: MaterialButton
        get() = binding.bgasBtnPay
    override val restoreVipView: TextView
        get() = binding.bgasTvRestoreMem

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getStatusBarColor(): Int = R.color.bgas_mem_bg
    override val tvSubInstructions: TextView
        get() = binding.bgasTvSubInstructions

    override val tvMemServiceDesc: TextView
        get() = binding.bgasTvMemServiceDesc

    override fun createProductAdapter(): BaseProductAdapter {
        // The capacity of 4 matches the four items added just below.
        val dataList = ArrayList<ProductDataV2>(4)
        repeat(4) {
            // Each entry is a default-constructed ProductDataV2, so the adapter starts with four
            // items that carry no product data.
            dataList.add(ProductDataV2())
        }
        return ProductAdapter(this, dataList)
    }

    /**
     * Only delegates, so all setup comes from BaseMemActivity.
     */
    override fun initUi() {
        super.initUi()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
