/*
 * Fills a four-column grid from the background_ground_glass array resource and starts
 * FreePaintingActivity with the tapped drawable's id as the "pos" extra. initGround, called from
 * onInitUI, reads the array once, copies each id into a GroundGlassItem, recycles the array and
 * leaves the adapter as the only holder of the ids.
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
import com.ralbenex.freepainting.adapter.GroundGlassAdapter
import com.ralbenex.freepainting.databinding.FragmentGroundBinding

class GroundFragment : BaseFragment<FragmentGroundBinding>() {

    private fun initGround() {

        // A null binding or recycler view skips everything, including obtaining the TypedArray.
        dataBinding?.let { binding ->
            binding.groundGlassRecyclerview?.let { recyclerView ->
                val groundGlassAdapter = GroundGlassAdapter()
                recyclerView.adapter = groundGlassAdapter
                recyclerView.layoutManager = GridLayoutManager(_mActivity, 4)
                recyclerView.addItemDecoration(SpaceItemPositionDecoration(SpaceItemPositionDecoration.ALL, 12))

                val drawableArrays: TypedArray = _mActivity.resources.obtainTypedArray(R.array.background_ground_glass)

                val drawableLists: MutableList<GroundGlassAdapter.GroundGlassItem> = mutableListOf()
                (0 until drawableArrays.length()).forEach { position->
                    val drawableId = drawableArrays.getResourceId(position, R.drawable.ground_glass_1)
                    val glassItem = GroundGlassAdapter.GroundGlassItem(drawableId)
                    drawableLists.add(glassItem)
                }

                groundGlassAdapter.setNewInstance(drawableLists)

                // The listener reads ids from the adapter rather than the array, so it keeps
                // working after the recycle below.
                groundGlassAdapter.setOnItemClickListener { _, _, position ->
                    val imageId = groundGlassAdapter.getItem(position).imageId
                    val intent = Intent(context, FreePaintingActivity::class.java)
                    intent.putExtra("pos", imageId)
                    startActivity(intent)
                }

                // Every read is finished before this point, and the TypedArray must not be touched
                // after it is recycled.
                drawableArrays.recycle()
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_ground
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        initGround()
    }
}
