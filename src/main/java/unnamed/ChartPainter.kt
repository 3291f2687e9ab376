/*
 * Draws one ChartStyle onto a Compose DrawScope in one of several stroke looks, each scaling the
 * alpha of style.color by its own factor. Most methods return early on an empty point list and
 * draw a single point as a dot of diameter strokeWidth. Otherwise they hand the points to
 * LineGeometry, CircleGeometry, SegmentBuilder, StrokeSmoother or PathBuilder and paint the shapes
 * that come back. Segment lists go through drawLineSegments, which lets each segment override the
 * stroke width.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// 各种笔触样式的绘制方法
object ChartPainter {

    /**
     * There is no empty or one-point guard here. Whatever rectangles barRects returns are filled
     * at 60% of the style alpha, so alpha 1.0 becomes 0.6.
     */
    fun drawBars(scope: DrawScope, style: ChartStyle) {
        LineGeometry.barRects(style.id, style.points, style.strokeWidth).forEach { rect ->
            scope.drawRect(color = style.color.copy(alpha = style.color.alpha * 0.6f), topLeft = rect.topLeft, size = Size(rect.width, rect.height))
        }
    }

    fun drawGlowingPath(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        val glow = style.color.copy(alpha = style.color.alpha * 0.35f)
        if (points.size == 1) {
            val p = points.first()
            // This matches the path halo below: a radius of strokeWidth/2 + 5 around a core of
            // strokeWidth/2. For example, strokeWidth 8 gives radii 9 and 4.
            scope.drawCircle(color = glow, radius = style.strokeWidth / 2f + 5f, center = p)
            scope.drawCircle(color = style.color, radius = style.strokeWidth / 2f, center = p)
            return
        }
        val path = PathBuilder.buildPath(points)
        // The halo is drawn first and 10 px wider (5 px per side) so the full-colour stroke lands
        // on top of it. With strokeWidth 8 the glow stroke is 18 wide.
        scope.drawPath(path = path, color = glow, style = Stroke(width = style.strokeWidth + 10f, cap = StrokeCap.Round, join = StrokeJoin.Round))
        scope.drawPath(path = path, color = style.color, style = Stroke(width = style.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }

    fun drawSegments(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        // Segments use only 10% of the alpha, so alpha 0.5 becomes 0.05.
        val color = style.color.copy(alpha = style.color.alpha * 0.1f)
        if (points.size == 1) {
            scope.drawCircle(color = color, radius = style.strokeWidth / 2f, center = points.first())
            return
        }
        SegmentBuilder.buildSegments(style.id, points).forEach { seg ->
            scope.drawLine(color = color, start = seg.start, end = seg.end, strokeWidth = style.strokeWidth, cap = StrokeCap.Round)
        }
    }

    fun drawPoints(scope: DrawScope, style: ChartStyle) {
        // Multiplying by 1.0f keeps the style alpha unchanged.
        val color = style.color.copy(alpha = style.color.alpha * 1.0f)
        drawLineSegments(
            scope,
            CircleGeometry.lineSegments(style.id, style.points, style.strokeWidth),
            color,
            style.strokeWidth
        )
        // The circles are painted after the connecting segments, so they sit over the segment
        // ends.
        CircleGeometry.circles(style.id, style.points).forEach { circle ->
            scope.drawCircle(color = color, radius = circle.radius, center = circle.center)
        }
        // There is no empty-list return in this method. A lone point gets an extra dot of diameter
        // strokeWidth on top of whatever the geometry calls produced.
        if (style.points.size == 1) {
            scope.drawCircle(color = color, radius = style.strokeWidth / 2f, center = style.points.first())
        }
    }

    fun drawLinesLight(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        // This is 5% of the alpha, so 0.8 becomes 0.04.
        val color = style.color.copy(alpha = style.color.alpha * 0.05f)
        if (points.size == 1) {
            scope.drawCircle(color = color, radius = style.strokeWidth / 2f, center = points.first())
            return
        }
        drawLineSegments(scope, StrokeSmoother.createCurvePoints(style.id, points), color, style.strokeWidth)
    }

    fun drawDottedLines(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        val color = style.color.copy(alpha = style.color.alpha * 0.8f)
        if (points.size == 1) {
            scope.drawCircle(color = color, radius = style.strokeWidth / 2f, center = points.first())
            return
        }
        val segments = CircleGeometry.dottedSegments(points, style.strokeWidth)
        // strokeWidth only feeds dottedSegments. The lines themselves default to 3 px, unless a
        // segment carries its own width.
        drawLineSegments(scope, segments, color, 3f)
    }

    fun drawSquareRoute(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        if (points.size == 1) {
            val point = points.first()
            // A lone point becomes a filled square of side strokeWidth centred on the point, in
            // keeping with the square caps used for paths.
            scope.drawRect(color = style.color, topLeft = Offset(point.x - style.strokeWidth / 2f, point.y - style.strokeWidth / 2f), size = Size(style.strokeWidth, style.strokeWidth))
            return
        }
        val path = PathBuilder.buildPath(points)
        // Square caps extend each open end by half the stroke width, while round joins soften the
        // corners.
        scope.drawPath(path = path, color = style.color, style = Stroke(width = style.strokeWidth, cap = StrokeCap.Square, join = StrokeJoin.Round))
    }

    fun drawGradientPath(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        // The gradient starts at x 15 and repeats every endX − 15 px. A 900 px wide canvas gives
        // endX 300, a 285 px period. A 30 px canvas gives 10, which is raised to 16 so that endX
        // stays above startX.
        val brush = Brush.horizontalGradient(
            colors = PaletteColors.colors.map { Color(it.toInt()) },
            startX = 15f,
            endX = kotlin.math.max(16f, scope.size.width / 3f),
            tileMode = TileMode.Repeated
        )
        // The brush is built before this check, so a single dot is also painted with the gradient.
        if (points.size == 1) {
            scope.drawCircle(brush = brush, radius = style.strokeWidth / 2f, center = points.first())
            return
        }
        val path = PathBuilder.buildPath(points)
        scope.drawPath(path = path, brush = brush, style = Stroke(width = style.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }

    fun drawLineSegments(scope: DrawScope, segments: List<BrushLineSegment>, color: Color, defaultStrokeWidth: Float) {
        segments.forEach { seg ->
            scope.drawLine(color = color, start = seg.start, end = seg.end, strokeWidth = seg.strokeWidth ?: defaultStrokeWidth, cap = StrokeCap.Round)
        }
    }

    fun drawBandLines(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        // Band segments are drawn at 5% of the style alpha.
        val color = style.color.copy(alpha = style.color.alpha * 0.05f)
        if (points.size == 1) {
            scope.drawCircle(color = color, radius = style.strokeWidth / 2f, center = points.first())
            return
        }
        drawLineSegments(scope, LineGeometry.bandSegments(style.id, points), color, style.strokeWidth)
    }

    fun drawBarLines(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        // Smoothed segments use 30% of the alpha. Unlike createCurvePoints, this smoothing call
        // receives no style id.
        val color = style.color.copy(alpha = style.color.alpha * 0.3f)
        if (points.size == 1) {
            scope.drawCircle(color = color, radius = style.strokeWidth / 2f, center = points.first())
            return
        }
        drawLineSegments(scope, StrokeSmoother.createSmoothPoints(points), color, style.strokeWidth)
    }

    fun drawGridLines(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        val color = style.color.copy(alpha = style.color.alpha * 0.05f)
        if (points.size == 1) {
            scope.drawCircle(color = color, radius = style.strokeWidth / 2f, center = points.first())
            return
        }
        // Every scaled segment is stroked at style.strokeWidth with round caps.
        SegmentBuilder.buildScaledSegments(style.id, points, style.strokeWidth).forEach { seg ->
            scope.drawLine(color = color, start = seg.start, end = seg.end, strokeWidth = style.strokeWidth, cap = StrokeCap.Round)
        }
    }

    fun drawRectsAlt(scope: DrawScope, style: ChartStyle) {
        // The rectangles keep the full style alpha, since the factor is 1.0.
        CircleGeometry.rects(style.id, style.points, style.strokeWidth).forEach { rect ->
            scope.drawRect(color = style.color.copy(alpha = style.color.alpha * 1.0f), topLeft = rect.topLeft, size = Size(rect.width, rect.height))
        }
    }

    fun drawCircles(scope: DrawScope, style: ChartStyle) {
        // The circles are filled at 35% of the alpha, with centres and radii taken entirely from
        // scaledCircles.
        CircleGeometry.scaledCircles(style.id, style.points, style.strokeWidth).forEach { circle ->
            scope.drawCircle(color = style.color.copy(alpha = style.color.alpha * 0.35f), radius = circle.radius, center = circle.center)
        }
    }

    fun drawConditionalLines(scope: DrawScope, style: ChartStyle) {
        val points = style.points
        if (points.isEmpty()) return
        if (points.size == 1) {
            // A lone point uses the same 50% alpha as the primary segments.
            scope.drawCircle(color = style.color.copy(alpha = style.color.alpha * 0.5f), radius = style.strokeWidth / 2f, center = points.first())
            return
        }
        SegmentBuilder.buildSparseSegments(style.id, points).forEach { seg ->
            val color = if (seg.isAuxiliary) style.color.copy(alpha = style.color.alpha * 0.1f) else style.color.copy(alpha = style.color.alpha * 0.5f)
            scope.drawLine(color = color, start = seg.start, end = seg.end, strokeWidth = style.strokeWidth, cap = StrokeCap.Round)
        }
    }
}
