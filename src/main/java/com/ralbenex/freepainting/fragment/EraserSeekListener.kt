/*
 * Keeps a shared EraserSize in step with a seek bar. It pushes the chosen size to the
 * activity-scoped MainViewModel only once the user lets go, so observers get one value per drag.
 */
package com.ralbenex.freepainting.fragment

import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.freepainting.MainViewModel
import unnamed.EraserSize

class EraserSeekListener(
    private val eraserSize:EraserSize,
    private val fragment: RubberFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Reads the bar itself instead of the progress argument, and a null seekBar throws here.
        eraserSize.size = seekBar?.progress!!
        fragment.dataBinding?.eraserSizeSize?.text = eraserSize.size.toString()
    }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        eraserSize.size = seekBar?.progress!!
        ViewModelProvider(fragment.requireActivity())[MainViewModel::class.java].imageData.postValue(eraserSize.size)
    }

}
