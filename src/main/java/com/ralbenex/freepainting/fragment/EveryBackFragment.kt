/*
 * Shows the images of one background group, chosen by a position argument, in a horizontally
 * scrolling grid. Windows that isTabletWindow reports as tablets get a single row from
 * EveryBackAdapter2, and other windows get two rows from EveryBackAdapter. Tapping an image in
 * either layout posts its id to sizeData of the activity-scoped MainViewModel. The back button
 * pops this fragment and makes the parent BackGroundFragment's list visible again.
 */
package com.ralbenex.freepainting.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.decoration.SpaceItemPositionDecoration
import com.ralbenex.freepainting.MainViewModel
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.adapter.EveryBackAdapter
import com.ralbenex.freepainting.adapter.EveryBackAdapter2
import com.ralbenex.freepainting.databinding.FragmentEverybackBinding
import unnamed.BackgroundGroups

class EveryBackFragment : BaseFragment<FragmentEverybackBinding>() {

    companion object {
        /**
         * newInstance and onInitUI both use this exact string, spaces included, so they stay in
         * step only while they share the constant.
         */
        private const val POSITION_KEY: String = " POSITION_KEY "

        fun newInstance(position: Int): EveryBackFragment {
            val args = Bundle()
            args.putInt(POSITION_KEY, position)
            val fragment = EveryBackFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initEveryBack(position: Int) {
        dataBinding?.let { binding ->
            binding.rvEveryBackgroundImage?.let { recyclerView ->
                val everyBackAdapter = EveryBackAdapter()

                recyclerView.adapter = everyBackAdapter

                // With span count 2 and horizontal orientation, the grid has two rows and fills
                // column by column, so items 0 and 1 share the first column.
                recyclerView.layoutManager =
                    GridLayoutManager(_mActivity, 2, RecyclerView.HORIZONTAL, false)
                recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 8))

                val drawableBackgrounds = BackgroundGroups.INSTANCE.getGroup(position)

                // Each group entry is cast to Int. A non-Int entry throws before setNewInstance
                // runs, and onInitUI catches it, leaving the adapter attached but empty.
                val drawableLists: MutableList<EveryBackAdapter.EveryBackItem> =
                    mutableListOf<EveryBackAdapter.EveryBackItem>().apply {
                        (0 until drawableBackgrounds.data.size).forEach { index ->
                            val drawableId = drawableBackgrounds.data[index] as Int
                            val everyBackItem = EveryBackAdapter.EveryBackItem(drawableId)
                            add(everyBackItem)
                        }
                    }

                // The lambda's position is the tapped adapter position. It shadows the method's
                // group position, which is not used here.
                everyBackAdapter.setOnItemClickListener { _, _, position ->
                    ViewModelProvider(requireActivity()).get(MainViewModel::class.java).sizeData.postValue(
                        everyBackAdapter.getItem(position).imageId
                    )
                }

                everyBackAdapter.setNewInstance(drawableLists)

            }
        }
    }

    /**
     * Tablet variant of initEveryBack: it builds the same list from the same group, but in one
     * horizontal row with 5 spacing and EveryBackAdapter2 items.
     */
    private fun initEveryBack2(position: Int) {
        dataBinding?.let { binding ->
            binding.rvEveryBackgroundImage?.let { recyclerView ->
                val everyBackAdapter = EveryBackAdapter2()

                recyclerView.adapter = everyBackAdapter

                recyclerView.layoutManager =
                    GridLayoutManager(_mActivity, 1, RecyclerView.HORIZONTAL, false)
                recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 5))

                val drawableBackgrounds = BackgroundGroups.INSTANCE.getGroup(position)

                val drawableLists: MutableList<EveryBackAdapter2.EveryBackItem2> =
                    mutableListOf<EveryBackAdapter2.EveryBackItem2>().apply {
                        (0 until drawableBackgrounds.data.size).forEach { index ->
                            val drawableId = drawableBackgrounds.data[index] as Int
                            val everyBackItem = EveryBackAdapter2.EveryBackItem2(drawableId)
                            add(everyBackItem)
                        }
                    }

                everyBackAdapter.setOnItemClickListener { _, _, position ->
                    ViewModelProvider(requireActivity()).get(MainViewModel::class.java).sizeData.postValue(
                        everyBackAdapter.getItem(position).imageId
                    )
                }

                everyBackAdapter.setNewInstance(drawableLists)

            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_everyback
    }

    override fun onInitUI(savedInstanceState: Bundle?) {

        // A missing key reads as group 0, while null arguments skip list setup entirely.
        arguments?.getInt(POSITION_KEY, 0)?.let { it ->
            try {
                val context = context
                // A null context falls back to the two-row phone layout.
                if (context != null && isTabletWindow(context)) {
                    initEveryBack2(it)
                } else {
                    initEveryBack(it)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        dataBinding?.backFragmentBack?.setOnClickListener {
            pop()
            // Show the parent's background list again after leaving this page.
            val parent = parentFragment
            // The parent's list is restored only when the parent is a BackGroundFragment, by
            // reaching directly into its binding.
            if (parent is BackGroundFragment) {
                parent.dataBinding?.backgroundRecyclerview?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returning false leaves the back press unhandled by this fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }


}
