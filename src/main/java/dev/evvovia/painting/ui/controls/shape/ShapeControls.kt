/*
 * Draws a horizontal row of shape buttons for the painting editor and colors each one by whether a
 * shape is being created. ShapeControlsContent reads the shape list from the catalog in
 * LocalReferenceSource and derives one CreationState from the layers and the selected kind. It
 * passes that state and a click handler through ShapeRow to each ShapeItem. ShapeRow narrows the
 * shared state for each button with matchCreationState, and shapeColors turns the result into fill
 * and border colors.
 */
package dev.evvovia.painting.ui.controls.shape

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dev.evvovia.painting.R
import dev.evvovia.painting.render.controller.InteractionState
import unnamed.LayerState
import unnamed.LocalReferenceSource
import unnamed.PaintingShapeKind
import unnamed.ShapeColors
import unnamed.ShapeOption
import unnamed.emptyClickable
import unnamed.isPending
import unnamed.pendingKind

@Composable
internal fun ShapeControlsContent(
    layers: List<LayerState>,
    selectedKind: PaintingShapeKind?,
    onShapeSelect: (PaintingShapeKind) -> InteractionState,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val shapeSource = LocalReferenceSource.current.catalog
    // Keyed on the catalog object, so the shape list is read again only when LocalReferenceSource
    // supplies a different catalog.
    val shapes = remember(shapeSource) { shapeSource.shapes }
    // Not remembered on purpose: it is recomputed on every recomposition so the highlight follows
    // changes to the layers and the selection.
    val creationState = creationStateFor(layers, selectedKind)
    // Kept stable across recompositions while context and onShapeSelect are unchanged. This keeps
    // the remember keys of the per-item lambdas in ShapeRow stable too.
    val selectShape = remember(context, onShapeSelect) {
        { kind: PaintingShapeKind -> handleShapeClick(onShapeSelect, context, kind) }
    }
    ShapeRow(
        shapes = shapes,
        creationState = creationState,
        onShapeSelect = selectShape,
        modifier = modifier,
    )
}

/**
 * The InteractionState returned by onShapeSelect is used only to choose feedback. Any state other
 * than BlockedByPendingShape is ignored.
 */
private fun handleShapeClick(
    onShapeSelect: (PaintingShapeKind) -> InteractionState,
    context: Context,
    kind: PaintingShapeKind,
) {
    // Selected needs no feedback; a blocked request tells the user to finish the pending layer.
    when (onShapeSelect(kind)) {
        is InteractionState.Selected -> Unit
        is InteractionState.BlockedByPendingShape ->
            Toast.makeText(
                context,
                context.getString(R.string.painting_shape_pending_operation_toast),
                Toast.LENGTH_SHORT,
            ).show()
        else -> Unit
    }
}

@Composable
private fun ShapeItem(
    creationState: CreationState,
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
) {
    // Fill and border both come from the state already narrowed by ShapeRow, so a button that does
    // not match shows the CreationNone colors.
    val colors = shapeColors(creationState)
    Box(
        modifier = Modifier
            .background(
                color = colors.fill,
                shape = RoundedCornerShape(ButtonRadius),
            )
            .border(
                width = ButtonBorderWidth,
                color = colors.border,
                shape = RoundedCornerShape(ButtonRadius),
            )
            .size(ButtonSize)
            .emptyClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The label from kindLabel doubles as the accessibility description of the icon.
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier
                .padding(ButtonIconPadding)
                .size(ButtonIconSize),
        )
    }
}

@Composable
private fun ShapeRow(
    shapes: List<ShapeOption>,
    creationState: CreationState,
    onShapeSelect: (PaintingShapeKind) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Horizontal padding is applied before fillMaxWidth, so the row spans the width minus 16dp on
    // each side. Buttons sit 8dp apart.
    LazyRow(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys must be unique, because LazyRow rejects duplicate keys. A shape whose iconRes is
        // null still takes a slot but draws nothing.
        items(
            items = shapes,
            key = { shape -> shape.id },
        ) { shape ->
            shape.iconRes?.let { iconRes ->
                ShapeItem(
                    creationState = matchCreationState(creationState, shape.kind),
                    iconRes = iconRes,
                    label = kindLabel(shape.kind),
                    onClick = remember(onShapeSelect, shape) {
                        { onShapeSelect(shape.kind) }
                    },
                )
            }
        }
    }
}

/**
 * CreationNone is grey, CreationReady is solid blue, and a pending layer is a lighter blue, so a
 * pending shape stays visually distinct from a fresh selection.
 */
private fun shapeColors(creationState: CreationState): ShapeColors = when (creationState) {
    CreationState.CreationNone -> ShapeColors(
        fill = Color(0xFFE5E5E5),
        border = Color(0xFFB7B7B7),
    )
    is CreationState.CreationReady -> ShapeColors(
        fill = Color(0xFF1D4ED8),
        border = Color(0xFF1E40AF),
    )
    is CreationState.PendingLayerSelected -> ShapeColors(
        fill = Color(0xFFC3CFFF),
        border = Color(0xFF738CF8),
    )
}

/**
 * The labels are hard-coded strings rather than string resources. Since `when` is used as an
 * expression, it must cover every kind.
 */
private fun kindLabel(kind: PaintingShapeKind): String = when (kind) {
    PaintingShapeKind.Line -> "直线"
    PaintingShapeKind.Circle -> "圆形"
    PaintingShapeKind.Rectangle -> "矩形"
    PaintingShapeKind.Triangle -> "三角形"
    PaintingShapeKind.Hexagon -> "六边形"
    PaintingShapeKind.Oval -> "椭圆"
}

/**
 * The 8dp padding on each side plus the 26dp icon gives 42dp, which exactly fills the button.
 */
private val ButtonSize = 42.dp
private val ButtonRadius = 8.dp
private val ButtonIconPadding = 8.dp
private val ButtonIconSize = 26.dp
private val ButtonBorderWidth = 1.dp

/**
 * This limits the highlight to the matching button. For example, CreationReady(Circle) stays
 * CreationReady for a Circle button but becomes CreationNone for a Line button. A null kind never
 * matches either carried state.
 */
private fun matchCreationState(creationState: CreationState, kind: PaintingShapeKind?): CreationState = when (creationState) {
    CreationState.CreationNone -> CreationState.CreationNone
    is CreationState.CreationReady -> creationState.takeIf { it.kind == kind } ?: CreationState.CreationNone
    is CreationState.PendingLayerSelected -> creationState.takeIf { it.kind == kind } ?: CreationState.CreationNone
}

// A pending layer's shape takes precedence over the selected kind, which only applies while there are no layers.
private fun creationStateFor(
    layers: List<LayerState>,
    selectedKind: PaintingShapeKind?,
): CreationState {
    // Only the first pending layer counts. If its pendingKind is null, the checks fall through as
    // if nothing were pending.
    val pendingKind = layers.firstOrNull { it.isPending }?.pendingKind
    if (pendingKind != null) {
        return CreationState.PendingLayerSelected(pendingKind)
    }
    // For example, with selectedKind Oval and a single layer that is not pending, the result is
    // CreationNone, so no button is highlighted.
    if (layers.isEmpty() && selectedKind != null) {
        return CreationState.CreationReady(selectedKind)
    }
    return CreationState.CreationNone
}
