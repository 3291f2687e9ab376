/*
 * Shows a draggable reference-image thumbnail that floats over its parent, plus a dialog with a
 * larger view of the same image. The floating composable keeps a pixel offset in remembered state.
 * It places that offset at the top end once the bounds are known, and re-clamps it on every drag
 * and size change. Tapping the thumbnail sets a flag that opens the dialog, and closing the dialog
 * clears the flag. The small round badge calls the caller's onClose instead.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import dev.evvovia.painting.R
import kotlin.math.roundToInt

@Composable
fun ReferenceMaterialFloatingPreview(libraryState: PaintingLibraryState, onClose: () -> Unit, modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // Clamping uses the 88 dp thumbnail size, not the 100 dp outer box. With a 12 dp margin,
        // the outer box's right edge lands exactly on the container edge at maxX (width - 88 - 12
        // + 100 = width).
        val previewSize = with(density) { 88.dp.toPx() }
        val margin = with(density) { 12.dp.toPx() }
        val maxWidthPx = constraints.maxWidth.toFloat()
        val maxHeightPx = constraints.maxHeight.toFloat()
        var offset by remember { mutableStateOf(Offset.Zero) }
        // Keyed on libraryState.id, so switching to another item resets the flag and closes any
        // open dialog. Offset is not keyed, so the position carries over.
        var showLargePreview by remember(libraryState.id) { mutableStateOf(false) }

        // Keeps the preview inside the available area, leaving a margin on every side.
        fun clampOffset(value: Offset): Offset {
            // coerceAtLeast keeps the upper bound at or above margin, because coerceIn throws when
            // max is below min. At density 1, a 100 px wide area gives 100 - 88 - 12 = 0, which is
            // raised to 12, pinning the preview at the margin.
            val maxX = (maxWidthPx - previewSize - margin).coerceAtLeast(margin)
            val maxY = (maxHeightPx - previewSize - margin).coerceAtLeast(margin)
            return Offset(
                x = value.x.coerceIn(margin, maxX),
                y = value.y.coerceIn(margin, maxY),
            )
        }

        // Initially places the preview at the top end; afterwards re-clamps it when the bounds change.
        LaunchedEffect(maxWidthPx, maxHeightPx) {
            // Offset.Zero marks "not yet placed". clampOffset never returns a coordinate below the
            // positive margin, so after the first pass the offset cannot be zero again.
            val candidate = if (offset == Offset.Zero) {
                Offset(
                    x = maxWidthPx - previewSize - margin,
                    y = margin,
                )
            } else {
                offset
            }
            offset = clampOffset(candidate)
        }

        Box(
            modifier = Modifier
                .offset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }
                .size(100.dp)
                .pointerInput(maxWidthPx, maxHeightPx) {
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // The delta is added to the current offset before clamping, so dragging
                        // past an edge stops at the bound instead of accumulating overshoot.
                        offset = clampOffset(offset + dragAmount)
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // Inside the 100 dp box, the thumbnail fills the lower-left 88 dp and the 24 dp badge
            // sits at the top end. The badge overlaps the thumbnail's corner by a 12 dp square.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .size(88.dp)
                    .clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .border(1.dp, Color(0xFF738CF8), androidx.compose.foundation.shape.RoundedCornerShape(8.dp))
                    .emptyClickable { showLargePreview = true },
                contentAlignment = Alignment.Center,
            ) {
                ReferenceMaterialImage(
                    state = libraryState,
                    modifier = Modifier
                        .padding(6.dp)
                        .fillMaxSize()
                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(6.dp)),
                )
            }
            // Declared after the thumbnail, so it draws on top of the overlap and gets taps there
            // first.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Color.White)
                    .border(1.dp, Color(0xFFE0E0E0), CircleShape)
                    .emptyClickable(onClick = onClose),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_clear),
                    contentDescription = "关闭参考图",
                    colorFilter = ColorFilter.tint(Color(0xFF333333)),
                    modifier = Modifier.size(12.dp),
                )
            }
        }

        // The dialog exists in composition only while the flag is true.
        if (showLargePreview) {
            ReferenceMaterialPreviewDialog(
                libraryState = libraryState,
                onClose = { showLargePreview = false },
            )
        }
    }
}

@Composable
fun ReferenceMaterialPreviewDialog(libraryState: PaintingLibraryState, onClose: () -> Unit) {
    // Back press or an outside tap dismisses through onClose, which from the floating preview just
    // clears showLargePreview.
    Dialog(onDismissRequest = onClose) {
        Surface(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .fillMaxWidth()
                .aspectRatio(1f),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
            color = Color.White,
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                ReferenceMaterialImage(
                    state = libraryState,
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxSize(),
                )
                // Second way to close, overlaid on the image's top-end corner.
                Image(
                    painter = painterResource(R.drawable.ic_back_x),
                    contentDescription = "关闭预览",
                    colorFilter = ColorFilter.tint(Color.Black),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 16.dp)
                        .size(24.dp)
                        .background(Color.White, androidx.compose.foundation.shape.CircleShape)
                        .emptyClickable(0L, onClick = onClose),
                )
            }
        }
    }
}
