/*
 * Shows the background images of one option group in a four-column grid and opens
 * FreePaintingActivity with the tapped image. newInstance stores the group id in the fragment
 * arguments, onInitUI reads it back, and initBackgroundList attaches the adapter, fills it from
 * loadDrawableBackgrounds and wires the tap handler. An id that matches no group leaves the grid
 * empty rather than failing.
 */
package com.ralbenex.freepainting.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.commont.decoration.SpaceItemPositionDecoration
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.adapter.CatalogBackgroundAdapter
import com.ralbenex.freepainting.databinding.FragmentCatalogBackgroundBinding
import unnamed.OptionGroupSource

class CatalogBackgroundFragment : BaseFragment<FragmentCatalogBackgroundBinding>() {

    private fun initBackgroundList(groupId: String) {
        // Nothing is set up when either the binding or the recycler view is null, so the grid then
        // stays blank without an error.
        dataBinding?.catalogBackgroundRecyclerview?.let { recyclerView ->
            val adapter = CatalogBackgroundAdapter()
            recyclerView.adapter = adapter
            recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
            recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 12))

            val data = loadDrawableBackgrounds(groupId)
            adapter.setNewInstance(data)
            // The tapped item's image id goes to FreePaintingActivity under the "pos" extra, the
            // same key the glass, ground and hairy lists use.
            adapter.setOnItemClickListener { _, _, position ->
                val imageId = adapter.getItem(position).imageId
                val intent = Intent(context, FreePaintingActivity::class.java)
                intent.putExtra("pos", imageId)
                startActivity(intent)
            }
        }
    }

    // Collects the image ids of the group with the given id; an unknown group yields an empty list.
    private fun loadDrawableBackgrounds(groupId: String): ArrayList<CatalogBackgroundAdapter.CatalogBackgroundItem> {
        val optionGroup = OptionGroupSource.loadOptionGroups().find { it.id == groupId }
            ?: return ArrayList()
        // Options without an imageId are dropped, so grid positions need not line up with option
        // positions: options [a, null, b] give a two-item grid holding a and b.
        val backgroundDrawables = optionGroup.options.mapNotNull { it.imageId }

        return backgroundDrawables.map { drawable ->
            CatalogBackgroundAdapter.CatalogBackgroundItem(drawable)
        }.toCollection(ArrayList())
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_catalog_background
    }

    override fun onInitUI(savedInstanceState: Bundle?) {

        // A missing argument becomes an empty string, which is then looked up like any other id.
        val groupId = arguments?.getString(GROUP_ID_KEY)

        initBackgroundList(groupId?: "")
    }

    companion object {

        /**
         * newInstance writes under this key and onInitUI reads it back, so both must keep using
         * this one constant.
         */
        private const val GROUP_ID_KEY: String = "GROUP_ID_KEY"
        fun newInstance(groupId: String): CatalogBackgroundFragment {

            return CatalogBackgroundFragment().apply {
                arguments = Bundle().apply {
                    putString(GROUP_ID_KEY, groupId)
                }
            }
        }
    }
}
