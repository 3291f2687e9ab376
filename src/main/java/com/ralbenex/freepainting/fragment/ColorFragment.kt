/*
 * Hosts a Compose color picker and posts each picked color to colorData of the MainViewModel
 * scoped to the hosting activity, so any observer in that activity gets it.
 */
package com.ralbenex.freepainting.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.commont.base.BaseFragment
import com.ralbenex.freepainting.MainViewModel
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.databinding.FragmentColorBinding

class ColorFragment : BaseFragment<FragmentColorBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_color
    }

    override fun onInitUI(savedInstanceState: Bundle?) {
        dataBinding?.let {
            // Nothing is shown if the compose view is null, and because postValue delivers later
            // on the main thread, colors posted in quick succession may reach observers only as
            // the last one.
            it.cvComposeView?.setContent {
                // The picked color is published to the activity-scoped view model.
                ColoringColor { color->
                    ViewModelProvider(requireActivity()).get(MainViewModel::class.java).colorData.postValue(color)
                }
            }
        }
    }

}
