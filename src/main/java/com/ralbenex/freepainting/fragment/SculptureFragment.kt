/*
 * Builds a four-column sculpture gallery from the background_sculpture resource array. Each tap
 * starts FreePaintingActivity with that image's resource id under the key pos. Setup happens once
 * in onInitUI and is skipped when the binding or recycler view is null.
 */
package com.ralbenex.freepainting.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.decoration.SpaceItemPositionDecoration
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.adapter.SculptureAdapter
import com.ralbenex.freepainting.databinding.FragmentSculptureBinding

class SculptureFragment: BaseFragment<FragmentSculptureBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_sculpture
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        initSculpture()
    }

    private fun initSculpture() {
        dataBinding.apply {
            this?.sculptureRecyclerview?.let { recyclerView->
                val adapter = SculptureAdapter()
                recyclerView.adapter = adapter
                recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
                // Each call adds another decoration on top of any already present, so this setup
                // has to run only once per view.
                recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 12))
                // 获取图片资源数组
                val imageResIds = _mActivity.resources.obtainTypedArray(R.array.background_sculpture)
                val data = ArrayList<SculptureAdapter.SculptureItem>()
                for (i in 0 until imageResIds.length()) {
                    // Non-resource entries fall back to R.mipmap._sculpture, so the item count
                    // matches the array length; for example, 10 entries give 10 items.
                    val resourceId = imageResIds.getResourceId(i, R.mipmap._sculpture)
                    data.add(SculptureAdapter.SculptureItem(resourceId))
                }
                adapter.setNewInstance(data)
                adapter.setOnItemClickListener { _, _, position ->
                    val item = adapter.getItem(position)
                    // imageRes is the drawable id read in the loop above, not the adapter
                    // position.
                    val pos = item.imageRes
                    val intent = Intent(context, FreePaintingActivity::class.java)
                    intent.putExtra("pos", pos)
                    startActivity(intent)
                }
                // 回收 TypedArray
                imageResIds.recycle()
            }

        }

    }
}
