package com.ralbenex.freepainting.fragment

import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.freepainting.MainViewModel
import unnamed.EraserSize

/**
 * Updates the label on every progress step, but posts the size to MainViewModel.imageData only
 * once, when the drag ends.
 */
class EraserSeekListener(
    private val eraserSize:EraserSize,
    private val fragment: RubberFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
        eraserSize.size = p0?.progress!!
        fragment.dataBinding?.eraserSizeSize?.text = eraserSize.size.toString()
    }
    override fun onStartTrackingTouch(p0: SeekBar?) {

    }
    override fun onStopTrackingTouch(p0: SeekBar?) {
        eraserSize.size = p0?.progress!!
        ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java].imageData.postValue(eraserSize.size)
    }

}
