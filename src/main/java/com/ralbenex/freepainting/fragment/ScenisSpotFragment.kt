/*
 * Loads the background_scenic_spot resource array into a four-column grid of ScenicSpotAdapter
 * items and starts FreePaintingActivity for whichever item is tapped. Nothing happens if the
 * binding or the recycler view is null.
 */
package com.ralbenex.freepainting.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.decoration.SpaceItemPositionDecoration
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.adapter.ScenicSpotAdapter
import com.ralbenex.freepainting.databinding.FragmentScenispotBinding

class ScenisSpotFragment: BaseFragment<FragmentScenispotBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_scenispot
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        initScenispot()
    }

    fun initScenispot() {

        dataBinding.apply {
            this?.scenisspotRecyclerview?.let { recyclerView->
                val adapter = ScenicSpotAdapter()
                recyclerView.adapter = adapter
                recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
                recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 12))
                // 获取图片资源数组
                val imageResIds = _mActivity.resources.obtainTypedArray(R.array.background_scenic_spot)
                val data = ArrayList<ScenicSpotAdapter.ScenicSpotItem>()
                for (i in 0 until imageResIds.length()) {
                    // Entries that are not resources fall back to R.mipmap.hot, so 6 entries give
                    // 6 cells across two rows.
                    val resourceId = imageResIds.getResourceId(i, R.mipmap.hot)
                    data.add(ScenicSpotAdapter.ScenicSpotItem(resourceId))
                }
                adapter.setNewInstance(data)
                adapter.setOnItemClickListener { _, _, position ->
                    val item = adapter.getItem(position)
                    // Here the item's field is imageRes, a resource id that is sent as the pos
                    // extra rather than the grid position.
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
