/*
 * Lists the drawables named in the background_glass array resource in a four-column grid and opens
 * FreePaintingActivity with the tapped drawable's id as the "pos" extra. Ids are copied into
 * GlassItem objects before the TypedArray is recycled, so the tap handler only reads the adapter.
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
import com.ralbenex.freepainting.adapter.GlassAdapter
import com.ralbenex.freepainting.databinding.FragmentGlassBinding

class GlassFragment : BaseFragment<FragmentGlassBinding>() {

    override fun getLayoutResId(): Int {

        return R.layout.fragment_glass
    }

    fun initGlass() {
        // If the binding or recycler view is null, the TypedArray is never obtained, so no recycle
        // is needed.
        dataBinding?.glassRecyclerview?.let { recyclerView ->
            val glassAdapter = GlassAdapter()
            recyclerView.adapter = glassAdapter
            recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
            recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 10))

            val drawableArrays: TypedArray = _mActivity.resources.obtainTypedArray(R.array.background_glass)

            val dataLists: MutableList<GlassAdapter.GlassItem> = mutableListOf()
            (0 until drawableArrays.length()).forEach { position->
                val drawableId = drawableArrays.getResourceId(position, R.mipmap.glass)
                val glassItem = GlassAdapter.GlassItem(drawableId)
                dataLists.add(glassItem)
            }

            glassAdapter.setNewInstance(dataLists)

            glassAdapter.setOnItemClickListener { _, _, position ->
                val imageId = glassAdapter.getItem(position).imageId
                val intent = Intent(context, FreePaintingActivity::class.java)
                intent.putExtra("pos", imageId)
                startActivity(intent)
            }

            // recycle comes after every getResourceId call, since reading a recycled TypedArray is
            // not allowed.
            drawableArrays.recycle()
        }
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        initGlass()
    }
}
