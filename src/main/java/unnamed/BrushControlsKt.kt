/*
 * Shows a brush/pattern toggle above a divider and a two-page painting panel, with the mode held
 * in saveable state. A one-shot effect, guarded by a saveable flag, starts in brush mode and
 * reports the pick. An effect keyed on the mode scrolls the pager to page 0 for brush or page 1
 * for pattern, and on entering pattern mode it passes the preferred pattern up. The toggle writes
 * the mode and calls onPicked only when brush is chosen.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BrushControlsContent(
    data: PaintingToolState,
    onPicked: () -> Unit,
    onPatternSelected: (PaintTool.Shape) -> Unit,
    onBrushPicked: (PaintTool, Float?) -> Unit,
    onPatternPicked: (PaintTool.Shape, Float?) -> Unit,
    onBrushSize: (Float) -> Unit,
    onPatternSize: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    val catalog = LocalReferenceSource.current.catalog
    val brushes = remember(catalog) { catalog.pens }
    val pens = remember(catalog) { catalog.doodlePens }
    // Saveable, so the mode and the flag below keep their values when the screen is recreated.
    val mode = rememberSaveable { createBrushModeState() }
    val flag = rememberSaveable { createFlagState() }
    val pagerState = rememberPagerState { getPageCount() }
    // Prefer the pattern of the purple flower pen, else the first pen that has a pattern.
    val pattern = remember(pens) {
        // If no pen holds a Shape, pattern stays null and pattern mode reports nothing.
        pens.firstOrNull { it.key == "purple_flower_pen" }?.item as? PaintTool.Shape
            ?: pens.firstOrNull { it.item is PaintTool.Shape }?.item as? PaintTool.Shape
    }

    // Runs once: switches to brush mode and reports the pick.
    LaunchedEffect(Unit) {
        // The flag survives recreation, so the initial pick is reported once rather than each time
        // this effect restarts.
        if (!isFlagSet(flag)) {
            setFlag(flag, true)
            writeMode(mode, BrushMode.Brush)
            onPicked()
        }
    }

    // Restarts on each mode change, cancelling any scroll still running; on first composition the
    // mode is Brush, so it scrolls to page 0.
    LaunchedEffect(readBrushMode(mode)) {
        if (readMode(mode) == BrushMode.Pattern) pattern?.let(onPatternSelected)
        pagerState.animateScrollToPage(if (readBrushMode(mode) == BrushMode.Brush) 0 else 1)
    }

    Column(modifier, Arrangement.Top, Alignment.Start) {
        BrushSwitch(
            readBrushMode(mode) == BrushMode.Brush,
            { onToggleBrushMode(onPicked, mode, it) },
            Modifier.padding(top = 34.dp).padding(horizontal = 60.dp).fillMaxWidth()
        )
        HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, Color(0xFFE5E5E5))
        PaintPanel(data, pagerState, brushes, pens, onBrushSize, onPatternSize, onBrushPicked, onPatternPicked)
    }
}

/**
 * Switching off brush only sets Pattern; the pattern itself is reported later by the mode-keyed
 * effect.
 */
private fun onToggleBrushMode(
    onPicked: () -> Unit,
    state: MutableState<BrushMode>,
    value: Boolean
) {
    writeBrushMode(state, if (value) BrushMode.Brush else BrushMode.Pattern)
    if (value) onPicked()
}

private fun createBrushModeState() = mutableStateOf(BrushMode.Brush)

private fun readBrushMode(state: MutableState<BrushMode>) = state.value

private fun writeBrushMode(state: MutableState<BrushMode>, value: BrushMode) {
    state.value = value
}

private fun createFlagState() = mutableStateOf(false)

private fun readFlag(state: MutableState<Boolean>) = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Must stay 2 to match the pages 0 and 1 chosen by the mode effect.
 */
private fun getPageCount() = 2

private fun readMode(state: MutableState<BrushMode>) = readBrushMode(state)

private fun writeMode(state: MutableState<BrushMode>, value: BrushMode) =
    writeBrushMode(state, value)

private fun isFlagSet(state: MutableState<Boolean>) = readFlag(state)

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    writeFlag(state, value)
}
