/*
 * Holds the Compose state shared by the colouring screens. This covers the picture category and
 * pair being shown, the chosen palette, a fill flag and a counter. When an existing work is
 * reopened, it also holds that work's id and stored fill steps. categories is built once per view
 * model, and selectedTitle and selectedPair start on the first animal picture so a screen has
 * something to show before any choice is made.
 */
package com.ralbenex.freepainting.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.ralbenex.freepainting.R
import unnamed.ColoringAssetPair as AssetPair
import unnamed.ColoringPalette as Palette
import unnamed.StringResolver
import unnamed.coloringAssetUrl

class ColoringViewModel : ViewModel() {
    var filled by mutableStateOf(false)
    var currentImagePath by mutableStateOf<String?>(null)
    var selectedPalette by mutableStateOf<Palette?>(null)
    /** The work being re-edited (saving again replaces it), null for a new colouring. */
    var editWorkId by mutableStateOf<String?>(null)
    /** The re-edited work's fill steps, until the edit screen has restored them. */
    var savedStepsJson by mutableStateOf<String?>(null)
    /**
     * Exposed as the state object rather than a delegate, so callers read and write
     * counter.intValue and can pass the object itself to other code.
     */
    val counter = mutableIntStateOf(0)

    /**
     * Each localized title maps to six pictures. Each pair holds two asset URLs for one picture
     * number that differ only by the _1 and _2 suffix. Lookups must use strings resolved the same
     * way as these keys.
     */
    val categories = mapOf<String, List<AssetPair>>(
        StringResolver.get(R.string.animal) to arrayListOf(
            AssetPair(coloringAssetUrl("animal/01_1"), coloringAssetUrl("animal/01_2")),
            AssetPair(coloringAssetUrl("animal/02_1"), coloringAssetUrl("animal/02_2")),
            AssetPair(coloringAssetUrl("animal/03_1"), coloringAssetUrl("animal/03_2")),
            AssetPair(coloringAssetUrl("animal/04_1"), coloringAssetUrl("animal/04_2")),
            AssetPair(coloringAssetUrl("animal/05_1"), coloringAssetUrl("animal/05_2")),
            AssetPair(coloringAssetUrl("animal/06_1"), coloringAssetUrl("animal/06_2")),
        ),
        StringResolver.get(R.string.cartoon_characters) to arrayListOf(
            AssetPair(coloringAssetUrl("cartoon_characters/01_1"), coloringAssetUrl("cartoon_characters/01_2")),
            AssetPair(coloringAssetUrl("cartoon_characters/02_1"), coloringAssetUrl("cartoon_characters/02_2")),
            AssetPair(coloringAssetUrl("cartoon_characters/03_1"), coloringAssetUrl("cartoon_characters/03_2")),
            AssetPair(coloringAssetUrl("cartoon_characters/04_1"), coloringAssetUrl("cartoon_characters/04_2")),
            AssetPair(coloringAssetUrl("cartoon_characters/05_1"), coloringAssetUrl("cartoon_characters/05_2")),
            AssetPair(coloringAssetUrl("cartoon_characters/06_1"), coloringAssetUrl("cartoon_characters/06_2")),
        ),
        StringResolver.get(R.string.fruit) to arrayListOf(
            AssetPair(coloringAssetUrl("fruits/01_1"), coloringAssetUrl("fruits/01_2")),
            AssetPair(coloringAssetUrl("fruits/02_1"), coloringAssetUrl("fruits/02_2")),
            AssetPair(coloringAssetUrl("fruits/03_1"), coloringAssetUrl("fruits/03_2")),
            AssetPair(coloringAssetUrl("fruits/04_1"), coloringAssetUrl("fruits/04_2")),
            AssetPair(coloringAssetUrl("fruits/05_1"), coloringAssetUrl("fruits/05_2")),
            AssetPair(coloringAssetUrl("fruits/06_1"), coloringAssetUrl("fruits/06_2")),
        ),
        StringResolver.get(R.string.plant) to arrayListOf(
            AssetPair(coloringAssetUrl("plants/01_1"), coloringAssetUrl("plants/01_2")),
            AssetPair(coloringAssetUrl("plants/02_1"), coloringAssetUrl("plants/02_2")),
            AssetPair(coloringAssetUrl("plants/03_1"), coloringAssetUrl("plants/03_2")),
            AssetPair(coloringAssetUrl("plants/04_1"), coloringAssetUrl("plants/04_2")),
            AssetPair(coloringAssetUrl("plants/05_1"), coloringAssetUrl("plants/05_2")),
            AssetPair(coloringAssetUrl("plants/06_1"), coloringAssetUrl("plants/06_2")),
        ),
    )

    /**
     * Resolved through the same StringResolver call as the animal key above, so it can be used
     * directly to look up categories.
     */
    var selectedTitle by mutableStateOf(StringResolver.get(R.string.animal))
    /**
     * Built from the same asset names as the first animal entry, matching the default title.
     */
    var selectedPair by mutableStateOf(
        AssetPair(coloringAssetUrl("animal/01_1"), coloringAssetUrl("animal/01_2"))
    )
}
