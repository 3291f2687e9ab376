/*
 * Hosts the eraser size seek bar, sharing one EraserSize between this fragment's label and an
 * EraserSeekListener.
 */
package com.ralbenex.freepainting.fragment

import android.os.Bundle
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.FragmentRubberBinding
import unnamed.EraserSize

class RubberFragment : BaseFragment<FragmentRubberBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_rubber
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        // Starts at 30 and shows it at once, but this code does not move the bar to 30, so the
        // bar's first change replaces that value.
        val eraserSize = EraserSize().apply {
            this.size = 30
        }
        dataBinding?.eraserProgressBar?.setOnSeekBarChangeListener(
            EraserSeekListener(
                eraserSize,
                this
            )
        )
        dataBinding?.eraserSizeSize?.text = eraserSize.size.toString()
    }
}
