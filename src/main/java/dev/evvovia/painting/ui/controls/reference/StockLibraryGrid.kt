/*
 * Shows a reference tab's stock images as tappable tiles in a horizontally scrolling grid. Each
 * tile compares its image id with the id in controlsState to pick its border, and a tap passes
 * that image (a PaintingLibraryState) to onSelect. A null controlsState leaves every tile
 * unselected.
 */
package dev.evvovia.painting.ui.controls.reference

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import unnamed.PaintingLibraryState
import unnamed.ReferenceItem
import unnamed.ReferenceMaterialImage
import unnamed.emptyClickable

/**
 * The stock pictures of one reference tab in two scrolling rows; the picture shown as reference
 * now is outlined, and a tap picks a picture.
 */
@Composable
fun StockLibraryGrid(
    item: ReferenceItem,
    controlsState: PaintingLibraryState?,
    onSelect: (PaintingLibraryState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With two fixed rows, items fill each column top to bottom before the next one starts, so
    // five images take three columns (2 + 2 + 1).
    LazyHorizontalGrid(
        rows = GridCells.Fixed(2),
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keys must be unique within the grid, so two images with the same id are not allowed;
        // keying by id keeps each tile tied to its image when the list changes.
        items(item.images, key = { it.id }) { image ->
            val selected = image.id == controlsState?.id
            // The clip comes before the background so the grey fill gets the rounded corners; the
            // border uses the same 8 dp shape.
            Box(
                modifier = Modifier
                    .size(58.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF2F2F2))
                    .border(if (selected) 2.dp else 1.dp, if (selected) Color(0xFF738CF8) else Color(0xFFE0E0E0), RoundedCornerShape(8.dp))
                    .emptyClickable { onSelect(image) }
                    .testTag(image.id),
            ) {
                // The 4 dp padding inside the 58 dp tile leaves a 50 dp square for the picture.
                ReferenceMaterialImage(image, Modifier.padding(4.dp).fillMaxSize())
            }
        }
    }
}
