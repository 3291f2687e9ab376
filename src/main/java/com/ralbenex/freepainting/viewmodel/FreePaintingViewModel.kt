/*
 * Holds free-painting screen state: an enabled flag, the currently chosen colour and a fixed
 * five-colour palette to pick from.
 */
package com.ralbenex.freepainting.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

class FreePaintingViewModel : ViewModel() {
    val inputText by mutableStateOf("")
    var enabled by mutableStateOf(false)
    /**
     * Starts as the palette's last entry, so that swatch is the initial selection.
     */
    var selectedColor by mutableStateOf(Color(0xFF23604F))
    val palette = arrayListOf(
        Color.White,
        Color.Black,
        Color(0xFF494949),
        Color(0xFF003829),
        Color(0xFF23604F),
    )
}
