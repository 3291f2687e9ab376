/*
 * Builds a compact color chooser in Compose: a white 200dp column with a tab row over a
 * seven-column grid of 40dp swatches. PaintingColorState holds the selected tab, recent history,
 * presets and current text. Each swatch tap or dialog confirmation records a hex string there and
 * passes an ARGB int to the caller's callback. Tab index 2 does not switch content. Instead it
 * opens a ColorPickerDialog through the hosting activity's fragment manager, and formatHexColor
 * turns the dialog's int back into a "#AARRGGBB" string for the history.
 */
package com.ralbenex.freepainting.fragment

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.ralbenex.freepainting.colorUtils.colorpicker.ColorPickerDialog
import unnamed.OnColorPickerListener
import unnamed.PaintingColorState
import unnamed.emptyClickable

/**
 * Receives the chosen color as an ARGB int.
 */
typealias ColorSelectCallback = (color: Int) -> Unit


/**
 * Only tab indexes 0 and 1 have content, so any other tabIndex leaves the area below the tabs
 * empty.
 */
@SuppressLint("LongLogTag")
@Composable
fun ColoringColor(callback: ColorSelectCallback) {
    val state = remember { PaintingColorState() }
    val view = LocalView.current
    // Keyed on the view, so the lookup reruns only when the view changes; the loop stops at the
    // first AppCompatActivity, and if the chain ends without one the cast yields null.
    val activity = remember(view) {
        // Walk the context chain up to the hosting AppCompatActivity, if any
        var context = view.context
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) break
            context = context.baseContext
        }
        context as? AppCompatActivity
    }
    // Created once with no keys, so the listener keeps the state and callback from the first
    // composition.
    val colorPickerDialog = remember {
        ColorPickerDialog(false).also {
            it.setOnCheckColorLister(object : OnColorPickerListener {
                override fun onCancel() = Unit
                override fun onConfirm(color: Int) {
                    state.addToHistory(color.formatHexColor())
                    // Converts the dialog's int through Compose Color into the same ARGB int form
                    // that parseColor gives the swatches.
                    callback(Color(color).toArgb())
                }
            })
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabRow(
            selectedTabIndex = state.tabIndex,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            state.tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = state.tabIndex == index,
                    onClick = { onColoringTabClick(index, activity, state, colorPickerDialog) },
                    text = { Text(title) },
                )
            }
        }
        when (state.tabIndex) {
            0 -> RecentlyUsedColor(callback, state)
            1 -> RegularColor(callback, state)
        }
    }
}

@SuppressLint("LongLogTag")
private fun onColoringTabClick(
    index: Int,
    activity: AppCompatActivity?,
    state: PaintingColorState,
    colorPickerDialog: ColorPickerDialog
) {
    // Index 2 opens the dialog but leaves tabIndex unchanged, so the previous grid stays visible;
    // with a null activity the click does nothing.
    if (index == 2) {
        activity?.supportFragmentManager?.let {
            Log.e("---Run---", "run")
            colorPickerDialog.show(it, "")
        }
    } else {
        state.tabIndex = index
    }
}


/**
 * Draws nothing while the history is empty.
 */
@Composable
fun RecentlyUsedColor(callback: ColorSelectCallback, state: PaintingColorState) {
    if (state.history.isNotEmpty()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 10.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            addRecentColorItems(state, callback)
        }
    }
}

/**
 * A swatch gets a 1dp border in the highlight color only when its string equals state.currentText,
 * and a transparent one otherwise.
 */
fun LazyGridScope.addRecentColorItems(state: PaintingColorState, callback: ColorSelectCallback) {
    items(state.history) { colorText ->
        val colorModifier = Modifier
            .border(
                width = 1.dp,
                color = if (state.currentText == colorText) Color(0xFF738CF8) else Color.Transparent,
                shape = RoundedCornerShape(4.dp)
            )
            .size(40.dp)
            .background(
                color = Color(android.graphics.Color.parseColor(colorText)),
                shape = RoundedCornerShape(4.dp)
            )
        Box(
            modifier = colorModifier.emptyClickable {
                state.addToHistory(colorText)
                callback(android.graphics.Color.parseColor(colorText))
            }
        )
    }
}

@Composable
fun RegularColor(callback: ColorSelectCallback, state: PaintingColorState) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier
            .padding(top = 10.dp)
            .padding(horizontal = 10.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        addRegularColorItems(state, callback)
    }
}

/**
 * Same swatch layout as the recent grid but over state.presetColors; a preset tap also goes into
 * the history shown on tab 0.
 */
fun LazyGridScope.addRegularColorItems(state: PaintingColorState, callback: ColorSelectCallback) {
    items(state.presetColors) { colorText ->
        val colorModifier = Modifier
            .border(
                width = 1.dp,
                color = if (state.currentText == colorText) Color(0xFF738CF8) else Color.Transparent,
                shape = RoundedCornerShape(4.dp)
            )
            .size(40.dp)
            .background(
                color = Color(android.graphics.Color.parseColor(colorText)),
                shape = RoundedCornerShape(4.dp)
            )
        Box(
            modifier = colorModifier.emptyClickable {
                state.addToHistory(colorText)
                callback(android.graphics.Color.parseColor(colorText))
            }
        )
    }
}

/**
 * Prints all 32 bits as eight hex digits, alpha first: 255 gives "#000000FF", and -1 gives
 * "#FFFFFFFF" because a negative Int prints as its two's-complement bits.
 */
fun Int.formatHexColor(): String {
    return "#${String.format("%08X", this)}"  // 使用大写形式表示字母（A-F）
}
