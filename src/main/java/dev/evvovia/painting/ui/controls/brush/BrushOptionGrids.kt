/*
 * Two composable panels each put a size slider above a fixed-width grid of pen tiles, and a lookup
 * gives pattern tiles their fill color. The caller owns all state: penSize and selectedKey come
 * in, and slider moves and tile taps go back out through onPenSizeChange and onSelect. Nothing
 * changes on screen until the caller passes new values back. The brush panel draws an icon over a
 * label on a fill chosen by selection, while the pattern panel draws only an icon on a per-key
 * fill from colorForPattern.
 */
package dev.evvovia.painting.ui.controls.brush

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import unnamed.PenEntry
import unnamed.PenStyleDefaults
import unnamed.Slider
import unnamed.SliderMetrics
import unnamed.emptyClickable

/**
 * Shows the size slider above a grid of brush tiles, and passes penSize (the size) and
 * onPenSizeChange straight to the slider.
 */
@Composable
fun BrushesPanel(
    list: List<PenEntry>,
    selectedKey: String,
    penSize: Float,
    valueRange: ClosedFloatingPointRange<Float> = PenStyleDefaults.sizeRange(),
    onPenSizeChange: (Float) -> Unit,
    onSelect: (PenEntry) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Slider(
            value = penSize,
            onValueChange = onPenSizeChange,
            valueRange = valueRange,
            metrics = SliderMetrics(7.dp, 3.dp),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )
        // FixedSize(52.dp) makes each column exactly as wide as a tile, so the column count
        // follows the available width; with 8.dp gaps a 300.dp row fits five tiles (5 × 52 + 4 × 8
        // = 292), since six would need 352.
        LazyVerticalGrid(
            columns = GridCells.FixedSize(52.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
        )
        {
            // Lazy grids reject duplicate item keys, so the list must not hold two entries sharing
            // the same key.
            items(
                list,
                key = { it.key }
            ) { brush ->
                val brushIcon = brush.iconRes ?: return@items
                val brushName = brush.labelRes ?: return@items

                // If selectedKey matches no entry's key, no tile is highlighted.
                val isSelected = selectedKey == brush.key

                // Unselected tiles keep the 2.dp border in a transparent color, so selecting a
                // tile only swaps colors.
                val borderColor = if (isSelected) Color(0xFF738CF8) else Color.Transparent
                val backColor = if (isSelected) Color(0xFFC3CFFF) else Color(0xFFE5E5E5)

                // Fill and border share the same 10.dp rounded shape so their corners line up, and
                // the click handler sits after size, so the whole 52.dp tile responds to taps.
                Column(
                    modifier = Modifier
                        .background(backColor, RoundedCornerShape(10.dp))
                        .border(2.dp, borderColor, RoundedCornerShape(10.dp))
                        .size(52.dp)
                        .emptyClickable {
                            onSelect(brush)
                        },

                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The icon has no content description because the label text below it names
                    // the brush.
                    Image(
                        painter = painterResource(brushIcon),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp, 24.dp)
                    )
                    Text(
                        text = stringResource(brushName),
                        color = Color(0xFF666666),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Same slider and grid layout as BrushesPanel, but a tile needs only an icon, so an entry without
 * a label still appears, and its fill comes from colorForPattern rather than from selection.
 */
@Composable
fun PatternPanel(
    list: List<PenEntry>,
    selectedKey: String,
    penSize: Float,
    valueRange: ClosedFloatingPointRange<Float> = PenStyleDefaults.sizeRange(),
    onPenSizeChange: (Float) -> Unit,
    onSelect: (PenEntry) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Slider(
            value = penSize,
            onValueChange = onPenSizeChange,
            valueRange = valueRange,
            metrics = SliderMetrics(7.dp, 3.dp),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )
        LazyVerticalGrid(
            columns = GridCells.FixedSize(52.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
        ) {
            items(
                list,
                key = { it.key }
            ) { pen ->
                val iconRes = pen.iconRes ?: return@items
                // Here selection changes only the border, since the fill stays the pattern's own
                // color.
                val isSelected = pen.key == selectedKey

                val borderColor = if (isSelected) Color(0xFF738CF8) else Color.Transparent
                // Keys not listed in colorForPattern get a transparent fill, leaving just the icon
                // and, when selected, the border.
                val tint = colorForPattern(pen.key)

                // TopStart alignment plus the icon's padding places a 41 × 38 icon 5.dp in and
                // 10.dp down, filling 51 of the 52.dp width and 48 of the 52.dp height.
                Box(
                    modifier = Modifier
                        .background(tint, RoundedCornerShape(10.dp))
                        .border(2.dp, borderColor, RoundedCornerShape(10.dp))
                        .size(52.dp)
                        .emptyClickable { onSelect(pen) },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 5.dp, vertical = 10.dp)
                            .size(41.dp, 38.dp)
                    )
                }
            }
        }
    }
}

// Background tint of a pattern tile, looked up by the pattern's key.
fun colorForPattern(key: String): Color {
    // Keys are matched by exact, case-sensitive string equality, so a key differing only in letter
    // case falls through to the transparent default.
    return when (key) {
        "rainbow_cloud_doodle" -> Color(0xFFF1FCFF)
        "cute_grass_patch" -> Color(0xFFFFEEE4)
        "coral_pink_orange_heart" -> Color(0xFFFDDAC7)
        "pink_sunshine_doodle" -> Color(0xFFFFEFA7)
        "snail_doodle" -> Color(0xFFFFE2C8)
        "balloon_doodle" -> Color(0xFFE3FFF8)
        "red_strawberry_doodle" -> Color(0xFFD7F0FF)
        "watermelon_slices_doodle" -> Color(0xFFFFD2D2)
        "light_pink_hexagon" -> Color(0xFFEAEEFF)
        "white_clouds_pen" -> Color(0xFFFFCACA)
        "purple_flower_pen" -> Color(0xFFC3CFFF)
        "light_mint_green_butterfly" -> Color(0xFF7EA3D9)

        else -> Color.Transparent
    }
}
