/*
 * Shows a tab's background options as a two-row, horizontally scrolling grid of square tiles, each
 * drawing a preview of its background. BackgroundOptionGrid marks a tile as selected when that
 * option's background equals the current background. BackgroundOptionItem turns that flag into a
 * thicker, differently coloured border. The selection is not stored here: a tap only reports the
 * option through onSelect, and the caller must pass the new background back in for the highlight
 * to move.
 */
package dev.evvovia.painting.ui.controls.background

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import unnamed.Background
import unnamed.PaintOption
import unnamed.BackgroundPreview as RenderBackgroundPreview
import unnamed.TabItem
import unnamed.emptyClickable

/**
 * 배경 옵션 그리드
 * LazyHorizontalGrid로 배경 목록을 표시한다.
 * 목록의 항목을 누르면 onSelect로 해당 옵션이 전달된다.
 */

private const val GRID_ROW_COUNT = 2   // 그리드 행 수
/**
 * Tile side length. Together with the spacing below it sets the grid's column pitch: 58 + 10 =
 * 68dp per column.
 */
private const val GRID_ITEM_SIZE = 58  // 그리드 항목 크기 (dp)
private const val GRID_CORNER_RADIUS = 8   // 그리드 항목 모서리 반경 (dp)
private const val GRID_HORIZONTAL_SPACING = 10 // 그리드 항목 가로 간격 (dp)
private const val GRID_VERTICAL_SPACING = 12   // 그리드 항목 세로 간격 (dp)
private const val GRID_ITEM_PADDING = 4    // 배경 항목 여백 (dp)

/**
 * The border width is the only size change on selection, so the tile keeps its 58dp footprint
 * either way.
 */
private const val GRID_ITEM_BORDER_WIDTH_SELECTED = 2 // 배경 항목 테두리 선택 두께 (dp)
private const val GRID_ITEM_BORDER_WIDTH = 1   // 배경 항목 테두리 기본 두께 (dp)

@Composable
fun BackgroundOptionGrid(
    tabItem: TabItem,
    background: Background,
    onSelect: (PaintOption) -> Unit,
    modifier: Modifier = Modifier

) {
    // With two fixed rows, items fill each column top to bottom before moving right. For example,
    // 5 options give 3 columns, and the last column holds one tile.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(GRID_ROW_COUNT),
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(GRID_HORIZONTAL_SPACING.dp),
        verticalArrangement = Arrangement.spacedBy(GRID_VERTICAL_SPACING.dp)
    ) {
        // Items are keyed by option.id, so ids must be unique within tabItem.options, because the
        // lazy grid rejects duplicate keys.
        items(
            tabItem.options,
            key = { option -> option.id }
        ) { option ->
            BackgroundOptionItem(
                option = option,
                selected = option.background == background,
                onClick = { onSelect(option) }
            )
        }
    }
}

@Composable
private fun BackgroundOptionItem(
    option: PaintOption,
    selected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(GRID_ITEM_SIZE.dp)
            .clip(RoundedCornerShape(GRID_CORNER_RADIUS.dp))
            .background(Color(0xFFF2F2F2))
            .border(
                width = if (selected) GRID_ITEM_BORDER_WIDTH_SELECTED.dp else GRID_ITEM_BORDER_WIDTH.dp,
                color = if (selected) Color(0xFF738CF8) else Color(0xFFE0E0E0),
                shape = RoundedCornerShape(GRID_CORNER_RADIUS.dp)
            )
            .emptyClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before fillMaxSize, so the preview is 58 − 2×4 = 50dp square. Its corner
        // radius is 8 − 4 = 4dp, so it follows the tile's rounded outline inset by the padding.
        RenderBackgroundPreview(
            background = option.background,
            drawable = option.drawableRes,
            modifier = Modifier
                .padding(GRID_ITEM_PADDING.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape((GRID_CORNER_RADIUS - GRID_ITEM_PADDING).dp))
        )
    }
}
