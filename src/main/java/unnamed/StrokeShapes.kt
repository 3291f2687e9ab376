/*
 * Draws a chart style's points as an outlined stroke with round caps and joins. Three or more
 * points become one path, whatever the kind. Exactly two points define a shape, chosen by kind,
 * built from the first and last point.
 */
package unnamed

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

fun DrawScope.drawStrokeShape(style: ChartStyle) {
    // Fewer than two points cannot span a shape, so nothing is drawn.
    if (style.points.size < 2) return

    val start = style.points.first()
    val end = style.points.last()
    val stroke = Stroke(width = style.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)

    // Returning here means the kind-based shapes below only ever receive exactly two points.
    if (style.points.size > 2) {
        drawPath(style.points.toPath(), style.color, style = stroke)
        return
    }

    when (style.kind) {
        // A single segment has no joins, so only the cap is set.
        PathKind.Line -> drawLine(style.color, start, end, style.strokeWidth, cap = StrokeCap.Round)
        PathKind.Circle -> {
            val rect = start.toSquareRect(end)
            drawOval(style.color, rect.topLeft, rect.size, style = stroke)
        }
        PathKind.Rectangle -> {
            val rect = start.toRect(end)
            drawRect(style.color, rect.topLeft, rect.size, style = stroke)
        }
        PathKind.Triangle -> drawPath(
            trianglePoints(start, end).toPath(),
            style.color,
            style = stroke
        )
        PathKind.Hexagon -> drawPath(
            regularPolygonPoints(start, end, 6).toPath(),
            style.color,
            style = stroke
        )
        PathKind.Oval -> {
            val rect = start.toRect(end)
            drawOval(style.color, rect.topLeft, rect.size, style = stroke)
        }
        // Brush and eraser strokes are not shapes: drawStroke draws them.
        PathKind.Brush, PathKind.Eraser -> Unit
    }
}
