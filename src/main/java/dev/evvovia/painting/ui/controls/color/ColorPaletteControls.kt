/*
 * Draws a colour picker panel: an optional row of recent colours with a divider below it, then a
 * grid. The grid's first cell is the tool's default swatch and the rest are the palette options.
 * Highlighting is read from ColorPaletteState: a plain swatch counts as selected only in Custom
 * mode when its colour equals selectedColor, and the default swatch only in Default mode. Taps go
 * up through the callbacks, and the panel keeps no state of its own.
 */
package dev.evvovia.painting.ui.controls.color

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import unnamed.ColorMode
import unnamed.ColorPaletteState
import unnamed.PaintTool
import unnamed.PaintingColorOption
import unnamed.emptyClickable

@Composable
internal fun NormalColorPanel(
    state: ColorPaletteState,
    options: List<PaintingColorOption>,
    toolColorResId: (String) -> Int?,
    onOpenCustom: () -> Unit,
    onSelect: (Color) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The recent row and its divider appear together only when there are recent colours, so an
        // empty list puts the grid at the top with no stray line.
        if (state.recentColors.isNotEmpty()) {
            RecentColorsRow(
                colors = state.recentColors,
                selectedColor = state.selectedColor,
                mode = state.mode,
                onSelect = onSelect,
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                thickness = 1.dp,
                color = Color(0xFFE5E5E5),
            )
        }

        // FixedSize fits as many 36 dp columns as the width allows with 14 dp gaps, and the group
        // is centred.
        LazyVerticalGrid(
            modifier = Modifier.fillMaxWidth(),
            columns = GridCells.FixedSize(36.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterVertically),
        ) {
            // The default swatch always takes the first cell, ahead of every option. Tapping it
            // opens the custom picker rather than calling onSelect.
            item {
                DefaultColorSwatch(
                    tool = state.tool,
                    selected = state.mode == ColorMode.Default,
                    toolColorResId = toolColorResId,
                    onOpenCustom = onOpenCustom,
                )
            }
            // Keying by id ties each swatch to its option when the list changes. Ids must be
            // unique, because the lazy grid rejects duplicate keys.
            items(
                items = options,
                key = PaintingColorOption::id,
            ) { option ->
                // The option holds its colour packed, as Compose stores it.
                val color = Color(option.color.toULong())
                ColorSwatch(
                    color = color,
                    selected = state.mode == ColorMode.Custom && state.selectedColor == color,
                    onClick = { onSelect(color) },
                )
            }
        }
    }
}

@Composable
internal fun RecentColorsRow(
    colors: List<Color>,
    selectedColor: Color,
    mode: ColorMode,
    onSelect: (Color) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every recent colour is placed in one non-scrolling row, in list order, with 18 dp gaps.
        // A long list is not wrapped.
        colors.forEach { color ->
            ColorSwatch(
                color = color,
                selected = mode == ColorMode.Custom && selectedColor == color,
                onClick = { onSelect(color) },
            )
        }
    }
}

/**
 * Shares its size and border rules with ColorSwatch, so the default cell lines up with the grid.
 */
@Composable
private fun DefaultColorSwatch(
    tool: PaintTool,
    selected: Boolean,
    toolColorResId: (String) -> Int?,
    onOpenCustom: () -> Unit,
) {
    // A tool whose id has an icon (the pattern pens) gets it. Any other tool, or a null resource
    // id, gives the plain swatch.
    val toolColorId = tool.let { identifiedTool ->
        toolColorResId(identifiedTool.id)
    }
    // Tools with an icon show it on a white swatch; otherwise the swatch is plain black.
    Box(
        modifier = Modifier
            .size(36.dp)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = Color(if (selected) 0xFF738CF8 else 0xFFF0F0F0),
                shape = CircleShape,
            )
            .background(
                color = if (toolColorId == null) Color.Black else Color.White,
                shape = CircleShape,
            )
            .emptyClickable(onClick = onOpenCustom),
        contentAlignment = Alignment.Center,
    ) {
        // The 24 dp icon sits centred inside the 36 dp circle and is only added when a resource id
        // came back.
        if (toolColorId != null) {
            Image(
                painter = painterResource(id = toolColorId),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * Selected swatches get a 2 dp blue ring and all others a 1 dp light-grey ring, the same rule the
 * default swatch uses.
 */
@Composable
private fun ColorSwatch(
    color: Color,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = Color(if (selected) 0xFF738CF8 else 0xFFF0F0F0),
                shape = CircleShape,
            )
            .background(color = color, shape = CircleShape)
            .emptyClickable(onClick = onClick),
    )
}
