/*
 * Fills a four-column grid with the images listed in the background_hot resource array and opens
 * FreePaintingActivity for the tapped one. Setup runs once from onInitUI and does nothing if the
 * binding or its recycler view is null.
 */
package com.ralbenex.freepainting.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.decoration.SpaceItemPositionDecoration
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.adapter.HotAdapter
import com.ralbenex.freepainting.databinding.FragmentHotBinding

class HotFragment: BaseFragment<FragmentHotBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_hot
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        initHot()
    }

    private fun initHot() {

        dataBinding?.apply {
            this.hotRecyclerview?.let { recyclerView->
                val adapter = HotAdapter()
                recyclerView.adapter = adapter
                recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
                recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 12))
                // 获取图片资源数组
                val imageResIds = _mActivity.resources.obtainTypedArray(R.array.background_hot)
                val data = ArrayList<HotAdapter.HotItem>()
                for (i in 0 until imageResIds.length()) {
                    // Entries that are not resource references fall back to R.mipmap.hot, so an
                    // array of 5 entries always yields 5 items.
                    val resourceId = imageResIds.getResourceId(i, R.mipmap.hot)
                    data.add(HotAdapter.HotItem(resourceId))
                }
                adapter.setOnItemClickListener { _, _, position ->
                    val item = adapter.getItem(position)
                    // The extra named pos carries the item's drawable resource id, not its adapter
                    // position.
                    val pos = item.imageId
                    val intent = Intent(context, FreePaintingActivity::class.java)
                    intent.putExtra("pos", pos)
                    startActivity(intent)
                }
                // Handing the list over before the recycle below works because the items hold
                // plain int ids, not the TypedArray.
                adapter.setNewInstance(data)
                // 回收 TypedArray
                imageResIds.recycle()
            }



        }

    }
}
