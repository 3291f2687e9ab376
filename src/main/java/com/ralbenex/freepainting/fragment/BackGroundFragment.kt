/*
 * Fills the fragment's recycler view with a grid of backgrounds and opens the detail screen for a
 * picked one. Names and images come from two resource arrays that are paired by index. onInitUI
 * picks one of two setup paths. The path used when isTabletWindow is true uses BackGroundAdapter2
 * with 8 columns and spacing 2; otherwise BackGroundAdapter is used with 4 columns and spacing 10.
 * In both, a click hides the grid and loads EveryBackFragment into every_back_fragment_log,
 * passing the clicked position.
 */
package com.ralbenex.freepainting.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.decoration.SpaceItemPositionDecoration
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.adapter.BackGroundAdapter
import com.ralbenex.freepainting.adapter.BackGroundAdapter2
import com.ralbenex.freepainting.databinding.FragmentBackgroundBinding

class BackGroundFragment : BaseFragment<FragmentBackgroundBinding>() {

    /**
     * Returns a new fragment whose arguments Bundle is empty.
     */
    fun newInstance(): BackGroundFragment {
        val args = Bundle()
        val fragment = BackGroundFragment()
        fragment.arguments = args
        return fragment
    }

    private fun initBackGroundRecyclerView() {

        // If the binding or its recycler view is null, the whole setup is skipped.
        dataBinding?.backgroundRecyclerview?.apply {
            val backGroundAdapter = BackGroundAdapter()

            // The position matches the index into both resource arrays, because the item list is
            // built in array order.
            backGroundAdapter.setOnItemClickListener { adapter, view, position ->
                dataBinding?.backgroundRecyclerview?.visibility = View.GONE
                loadRootFragment(R.id.every_back_fragment_log, EveryBackFragment.newInstance(position))
            }

            adapter = backGroundAdapter
            layoutManager = GridLayoutManager(_mActivity, 4)
            this.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 10))
            val bgName = _mActivity.resources.obtainTypedArray(R.array.background_name)
            val bgImg = _mActivity.resources.obtainTypedArray(R.array.free_background_image)
            val backgroundItems = ArrayList<BackGroundAdapter.BackGroundItem>()
            // The loop length comes from the name array, so the image array needs at least as many
            // entries; a missing resource id falls back to the solid_color image or string.
            for (i in 0 until bgName.length()) {
                backgroundItems.add(
                    BackGroundAdapter.BackGroundItem(
                        bgImg.getResourceId(i, R.mipmap.solid_color),
                        bgName.getResourceId(i, R.string.solid_color)
                    )
                )
            }
            backGroundAdapter.setNewInstance(backgroundItems)
            // Both typed arrays are recycled only after every entry has been read, since they
            // cannot be read after recycle.
            bgImg.recycle(); bgName.recycle()

        }

    }

    private fun initBackGroundRecyclerView2() {

        dataBinding?.backgroundRecyclerview?.apply {
            val backGroundAdapter = BackGroundAdapter2()

            backGroundAdapter.setOnItemClickListener { adapter, view, position ->
                dataBinding?.backgroundRecyclerview?.visibility = View.GONE
                loadRootFragment(R.id.every_back_fragment_log, EveryBackFragment.newInstance(position))
            }

            adapter = backGroundAdapter
            layoutManager = GridLayoutManager(_mActivity, 8)
            this.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 2))
            val bgName = _mActivity.resources.obtainTypedArray(R.array.background_name)
            val bgImg = _mActivity.resources.obtainTypedArray(R.array.free_background_image)
            val backgroundItems = ArrayList<BackGroundAdapter2.BackGroundItem2>()
            for (i in 0 until bgName.length()) {
                backgroundItems.add(
                    BackGroundAdapter2.BackGroundItem2(
                        bgImg.getResourceId(i, R.mipmap.solid_color),
                        bgName.getResourceId(i, R.string.solid_color)
                    )
                )
            }
            backGroundAdapter.setNewInstance(backgroundItems)
            bgImg.recycle(); bgName.recycle()

        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_background
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        val ctx = context
        // A null context counts as false, so the 4-column path is used.
        when (ctx != null && isTabletWindow(ctx)) {
            true -> {
                initBackGroundRecyclerView2()
            }

            false -> {
                initBackGroundRecyclerView()
            }
        }
    }

}
