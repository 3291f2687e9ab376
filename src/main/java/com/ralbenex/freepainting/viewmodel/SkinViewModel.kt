/*
 * Offers a single wallpaper category of sixteen skin names and tracks which skin is selected.
 * applySkin both updates that choice and persists it through SizeStore.
 */
package com.ralbenex.freepainting.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.ralbenex.codeutils.LogUtils
import com.ralbenex.freepainting.R
import unnamed.SizeStore
import unnamed.SkinHelper
import unnamed.StringResolver

class SkinViewModel : ViewModel() {

    // Skins numbered "01" to "16"
    val wallpapers = mapOf<String, List<String>>(
        StringResolver.get(R.string.wallpaper) to (1..16).map { order ->
            val number = order.toString().padStart(2, '0')
            SkinHelper.toSkinName(number)
        }
    )

    /**
     * Chosen once from the default skin at construction, and applySkin does not update it
     * afterwards.
     */
    var titleText by mutableStateOf(
        StringResolver.get(if (SkinHelper.isFreeColorSkin(SizeStore.defaultSkin())) R.string.free_color else R.string.wallpaper)
    )

    var selectedSkin by mutableStateOf(SizeStore.defaultSkin())

    fun applySkin(value: String) {
        selectedSkin = value
        SizeStore.saveSkin(value)
        LogUtils.e(value)
    }
}
