/*
 * Draws one stroke described by a `ChartStyle` into a DrawScope. Eraser strokes clear pixels
 * instead of painting, a single point becomes a dot, and longer point lists become a rounded path.
 */
package unnamed

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * 路径绘制器
 */
fun drawStroke(
    drawScope: DrawScope,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    // Clear zeroes the destination pixels whatever the source colour is, so an eraser removes
    // earlier strokes drawn in the same layer.
    val blendMode = if (style.kind == PathKind.Eraser) {
        BlendMode.Clear
    } else {
        BlendMode.SrcOver
    }

    val strokeColor = if (style.kind == PathKind.Eraser) {
        Color.Transparent
    } else {
        style.color
    }

    // A one-point path would draw nothing visible, so a filled circle whose diameter equals the
    // stroke width stands in for it.
    if (points.size == 1) {
        drawScope.drawCircle(
            color = strokeColor,
            radius = style.strokeWidth / 2f,
            center = points.first(),
            blendMode = blendMode
        )
    } else {
        // Round caps and joins keep the ends and corners consistent with the single-point dot.
        val path = PathBuilder.toPath(points)
        drawScope.drawPath(
            path = path,
            color = strokeColor,
            style = Stroke(
                width = style.strokeWidth,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round
            ),
            blendMode = blendMode
        )
    }
}
