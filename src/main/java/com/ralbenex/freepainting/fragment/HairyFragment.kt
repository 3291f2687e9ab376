/*
 * Lists the drawables of the background_hairy array resource in a four-column grid, and a tap
 * starts FreePaintingActivity with that drawable's id under the "pos" extra. Ids are copied into
 * HairyItem objects before the TypedArray is recycled, so only the adapter holds them afterwards.
 */
package com.ralbenex.freepainting.fragment

import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.decoration.SpaceItemPositionDecoration
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.adapter.HairyAdapter
import com.ralbenex.freepainting.databinding.FragmentHairyBinding

class HairyFragment : BaseFragment<FragmentHairyBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hairy
    }

    fun initHairy() {
        // When the binding or recycler view is null, nothing is built and no TypedArray is
        // obtained.
        dataBinding?.hairyRecyclerview?.let { recyclerView ->
            val hairyAdapter = HairyAdapter()
            recyclerView.adapter = hairyAdapter
            recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
            recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 12))

            val drawableArrays: TypedArray = _mActivity.resources.obtainTypedArray(R.array.background_hairy)

            val dataLists: MutableList<HairyAdapter.HairyItem> = mutableListOf()
            (0 until drawableArrays.length()).forEach { position->
                val drawableId = drawableArrays.getResourceId(position, R.mipmap.hairy)
                val hairyItem = HairyAdapter.HairyItem(drawableId)
                dataLists.add(hairyItem)
            }

            hairyAdapter.setNewInstance(dataLists)

            hairyAdapter.setOnItemClickListener { _, _, position ->
                val imageId = hairyAdapter.getItem(position).imageId
                val intent = Intent(context, FreePaintingActivity::class.java)
                intent.putExtra("pos", imageId)
                startActivity(intent)
            }

            // recycle follows every read, and the click handler uses adapter items rather than the
            // recycled array.
            drawableArrays.recycle()
        }
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        initHairy()
    }
}
