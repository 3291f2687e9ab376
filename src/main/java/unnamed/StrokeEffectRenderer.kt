/*
 * Top-level routines that paint a ChartStyle's points onto an Android Canvas in several stroke
 * looks, all sharing the one Paint held by the DrawContext2. Style-level functions check the point
 * list and turn it into geometry through PathBuilder, SegmentBuilder, LineGeometry, CircleGeometry
 * or StrokeSmoother. They then stroke it directly or pass it to the primitive drawers for circles,
 * rects and line lists. Every function that configures the paint resets it first, so no setting
 * leaks from one call to the next and calls can come in any order. Most style functions draw a
 * lone point as a filled dot or square the width of the stroke.
 */
@file:JvmName("StrokeEffectRenderer")

package unnamed

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.asAndroidPath

/**
 * Fills every circle in one color. The shared paint is reset first, so stroke settings, shaders or
 * shadows left by an earlier call do not carry over.
 */
internal fun drawCircles(
    drawContext: DrawContext2,
    canvas: Canvas,
    circles: List<CircleData>,
    color: Int
) {
    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        this.color = color
    }
    circles.forEach { circle ->
        canvas.drawCircle(circle.center.x, circle.center.y, circle.radius, drawContext.paint)
    }
}

/**
 * Draws the rects at 60% of the style's own alpha; a color with alpha 0.5 ends up at 0.3.
 */
internal fun drawShadowRects(
    drawContext: DrawContext2,
    canvas: Canvas,
    rects: List<RectData>,
    style: ChartStyle
) {
    drawRects(
        drawContext = drawContext,
        canvas = canvas,
        rects = rects,
        color = style.color.copy(alpha = style.color.alpha * 0.6f).toArgb()
    )
}

/**
 * Builds shadow rects from the style's id, points and stroke width, then draws them at the 60%
 * alpha of drawShadowRects.
 */
internal fun drawShadowRectsFromShape(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    drawShadowRects(
        drawContext = drawContext,
        canvas = canvas,
        rects = LineGeometry.createShadowRects(style.id, style.points, style.strokeWidth),
        style = style
    )
}

/**
 * Single-dot counterpart of drawCircles. The style functions call it for one-point input with
 * radius strokeWidth / 2, so the dot is exactly as wide as the stroke.
 */
internal fun drawCircle(
    drawContext: DrawContext2,
    canvas: Canvas,
    center: Offset,
    radius: Float,
    color: Int
) {
    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        this.color = color
    }
    canvas.drawCircle(center.x, center.y, radius, drawContext.paint)
}

/**
 * Strokes the points as one path with round caps and joins, and adds a glow from a shadow layer of
 * radius 5 in the stroke's own color with zero offset, so it spreads evenly around the line.
 */
internal fun drawShadowedPath(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    // An empty list returns before the paint is touched, so the paint keeps whatever the last call
    // left in it.
    if (points.isEmpty()) return

    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        this.style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = style.strokeWidth
        color = style.color.toArgb()
        setShadowLayer(5f, 0f, 0f, style.color.toArgb())
    }

    if (points.size == 1) {
        // The copy keeps the stroke color and shadow layer but fills, so the lone point becomes a
        // glowing dot of diameter strokeWidth.
        val circlePaint = Paint(drawContext.paint).apply { this.style = Paint.Style.FILL }
        canvas.drawCircle(points.first().x, points.first().y, style.strokeWidth / 2f, circlePaint)
        circlePaint.clearShadowLayer()
        // Clearing the shadow keeps the glow off the shared paint for any drawing done with it
        // before the next reset.
        drawContext.paint.clearShadowLayer()
    } else {
        canvas.drawPath(PathBuilder.buildPath(points).asAndroidPath(), drawContext.paint)
        drawContext.paint.clearShadowLayer()
    }
}

/**
 * Draws the segments SegmentBuilder makes from the id and points, each as its own round-ended
 * line, at 10% of the style alpha.
 */
internal fun drawLineSegments(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        this.style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = style.strokeWidth
        color = style.color.copy(alpha = style.color.alpha * 0.1f).toArgb()
    }

    if (points.size == 1) {
        val circlePaint = Paint(drawContext.paint).apply { this.style = Paint.Style.FILL }
        canvas.drawCircle(points.first().x, points.first().y, style.strokeWidth / 2f, circlePaint)
    } else {
        SegmentBuilder.buildSegments(style.id, points).forEach { segment ->
            canvas.drawLine(
                segment.start.x,
                segment.start.y,
                segment.end.x,
                segment.end.y,
                drawContext.paint
            )
        }
    }
}

/**
 * Draws CircleGeometry's stroke segments and then its circles in the style color; the 1.0 factor
 * leaves the alpha unchanged. Unlike the other style functions it has no empty check, so an empty
 * list goes to the geometry builders as it is.
 */
internal fun drawGlowDots(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val color = style.color.copy(alpha = style.color.alpha * 1.0f).toArgb()
    drawStrokeLines(
        drawContext = drawContext,
        canvas = canvas,
        segments = CircleGeometry.createStrokeSegments(style.id, style.points, style.strokeWidth),
        color = color,
        strokeWidth = style.strokeWidth
    )
    // Circles are drawn after the lines, so they sit on top wherever they overlap.
    drawCircles(
        drawContext = drawContext,
        canvas = canvas,
        circles = CircleGeometry.createCircles(style.id, style.points),
        color = color
    )
    // For a single point, an extra dot of diameter strokeWidth is drawn on top of whatever the
    // geometry builders produced.
    if (style.points.size == 1) {
        drawCircle(
            drawContext = drawContext,
            canvas = canvas,
            center = style.points.first(),
            radius = style.strokeWidth / 2f,
            color = color
        )
    }
}

/**
 * Draws StrokeSmoother's curve segments at 5% of the style alpha; a fully opaque color ends up at
 * 0.05.
 */
internal fun drawFadedDots(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    val color = style.color.copy(alpha = style.color.alpha * 0.05f).toArgb()
    if (points.size == 1) {
        drawCircle(
            drawContext = drawContext,
            canvas = canvas,
            center = points.first(),
            radius = style.strokeWidth / 2f,
            color = color
        )
    } else {
        drawStrokeLines(
            drawContext = drawContext,
            canvas = canvas,
            segments = StrokeSmoother.createCurvePoints(style.id, points),
            color = color,
            strokeWidth = style.strokeWidth
        )
    }
}

/**
 * Draws the dot segments CircleGeometry derives from the points and stroke width at 80% alpha.
 */
internal fun drawSoftDots(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    val color = style.color.copy(alpha = style.color.alpha * 0.8f).toArgb()
    if (points.size == 1) {
        drawCircle(
            drawContext = drawContext,
            canvas = canvas,
            center = points.first(),
            radius = style.strokeWidth / 2f,
            color = color
        )
    } else {
        // The default line width here is a fixed 3 pixels, not strokeWidth, so only segments that
        // carry their own width draw wider.
        drawStrokeLines(
            drawContext = drawContext,
            canvas = canvas,
            segments = CircleGeometry.createDotSegments(points, style.strokeWidth),
            color = color,
            strokeWidth = 3f
        )
    }
}

/**
 * Strokes the points as one path with square caps, so the line extends half the stroke width past
 * the first and last point, while joins stay round.
 */
internal fun drawSquareStroke(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        this.style = Paint.Style.STROKE
        strokeCap = Paint.Cap.SQUARE
        strokeJoin = Paint.Join.ROUND
        strokeWidth = style.strokeWidth
        color = style.color.toArgb()
    }

    if (points.size == 1) {
        // A lone point becomes a filled square of side strokeWidth: with width 10 at (50, 50) it
        // spans 45 to 55 on both axes.
        val halfSize = style.strokeWidth / 2f
        val squarePaint = Paint(drawContext.paint).apply { this.style = Paint.Style.FILL }
        canvas.drawRect(
            points.first().x - halfSize,
            points.first().y - halfSize,
            points.first().x + halfSize,
            points.first().y + halfSize,
            squarePaint
        )
    } else {
        canvas.drawPath(PathBuilder.buildPath(points).asAndroidPath(), drawContext.paint)
    }
}

/**
 * Strokes the path with a repeating horizontal gradient of PaletteColors; the style color is not
 * used at all.
 */
internal fun drawGradientStroke(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        this.style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = style.strokeWidth
        // The gradient runs from x = 15 to the larger of 16 and a third of the canvas width, then
        // repeats. On a 900-pixel canvas it spans 15 to 300 and repeats every 285 pixels; the 16
        // floor keeps the span at least 1 pixel on narrow canvases. With null positions the
        // palette colors are spread evenly, and LinearGradient needs at least two colors.
        shader = LinearGradient(
            15f,
            0f,
            maxOf(16f, canvas.width / 3f),
            0f,
            PaletteColors.colors.toIntArray(),
            null,
            Shader.TileMode.REPEAT
        )
    }

    if (points.size == 1) {
        val circlePaint = Paint(drawContext.paint).apply { this.style = Paint.Style.FILL }
        canvas.drawCircle(points.first().x, points.first().y, style.strokeWidth / 2f, circlePaint)
        circlePaint.shader = null
        drawContext.paint.shader = null
    } else {
        canvas.drawPath(PathBuilder.buildPath(points).asAndroidPath(), drawContext.paint)
        // Dropping the shader after drawing keeps the gradient off the shared paint until the next
        // reset.
        drawContext.paint.shader = null
    }
}

/**
 * Fills each rect from its top-left position plus its width and height, all in one color.
 */
internal fun drawRects(
    drawContext: DrawContext2,
    canvas: Canvas,
    rects: List<RectData>,
    color: Int
) {
    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        this.color = color
    }
    rects.forEach { rect ->
        canvas.drawRect(
            rect.position.x,
            rect.position.y,
            rect.position.x + rect.width,
            rect.position.y + rect.height,
            drawContext.paint
        )
    }
}

/**
 * Strokes each segment as a separate line with round caps and joins, all in one color.
 */
internal fun drawStrokeLines(
    drawContext: DrawContext2,
    canvas: Canvas,
    segments: List<BrushLineSegment>,
    color: Int,
    strokeWidth: Float
) {
    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        this.color = color
    }
    segments.forEach { segment ->
        // A segment's own width wins over the default one
        drawContext.paint.strokeWidth = segment.strokeWidth ?: strokeWidth
        canvas.drawLine(
            segment.start.x,
            segment.start.y,
            segment.end.x,
            segment.end.y,
            drawContext.paint
        )
    }
}

/**
 * Works like drawStrokeLines with the style color at 5% alpha and the style stroke width as the
 * default.
 */
internal fun drawFaintStrokeLines(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle,
    segments: List<BrushLineSegment>
) {
    drawStrokeLines(
        drawContext = drawContext,
        canvas = canvas,
        segments = segments,
        color = style.color.copy(alpha = style.color.alpha * 0.05f).toArgb(),
        strokeWidth = style.strokeWidth
    )
}

/**
 * Draws LineGeometry's segments for the id and points at 5% alpha, or a single dot when there is
 * only one point.
 */
internal fun drawFadedLines(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    val color = style.color.copy(alpha = style.color.alpha * 0.05f).toArgb()
    if (points.size == 1) {
        drawCircle(
            drawContext = drawContext,
            canvas = canvas,
            center = points.first(),
            radius = style.strokeWidth / 2f,
            color = color
        )
    } else {
        drawStrokeLines(
            drawContext = drawContext,
            canvas = canvas,
            segments = LineGeometry.createLineSegments(style.id, points),
            color = color,
            strokeWidth = style.strokeWidth
        )
    }
}

/**
 * Draws StrokeSmoother's smoothed segments at 30% of the style alpha; a color at alpha 0.8 draws
 * at 0.24.
 */
internal fun drawSoftLines(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    val color = style.color.copy(alpha = style.color.alpha * 0.3f).toArgb()
    if (points.size == 1) {
        drawCircle(
            drawContext = drawContext,
            canvas = canvas,
            center = points.first(),
            radius = style.strokeWidth / 2f,
            color = color
        )
    } else {
        drawStrokeLines(
            drawContext = drawContext,
            canvas = canvas,
            segments = StrokeSmoother.createSmoothPoints(points),
            color = color,
            strokeWidth = style.strokeWidth
        )
    }
}

/**
 * Draws SegmentBuilder's scaled segments, built with the stroke width, at 5% alpha.
 */
internal fun drawSegmentStrokes(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        this.style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = style.strokeWidth
        color = style.color.copy(alpha = style.color.alpha * 0.05f).toArgb()
    }

    if (points.size == 1) {
        val circlePaint = Paint(drawContext.paint).apply { this.style = Paint.Style.FILL }
        canvas.drawCircle(points.first().x, points.first().y, style.strokeWidth / 2f, circlePaint)
    } else {
        SegmentBuilder.buildScaledSegments(style.id, points, style.strokeWidth).forEach { segment ->
            canvas.drawLine(
                segment.start.x,
                segment.start.y,
                segment.end.x,
                segment.end.y,
                drawContext.paint
            )
        }
    }
}

/**
 * The 1f factor leaves the style alpha unchanged, so the rects draw in the plain style color.
 */
internal fun drawFilledRects(
    drawContext: DrawContext2,
    canvas: Canvas,
    rects: List<RectData>,
    style: ChartStyle
) {
    drawRects(
        drawContext = drawContext,
        canvas = canvas,
        rects = rects,
        color = style.color.copy(alpha = style.color.alpha * 1f).toArgb()
    )
}

/**
 * Builds filled rects from CircleGeometry using the id, points and stroke width, and fills them in
 * the style color.
 */
internal fun drawFilledRectShape(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    drawFilledRects(
        drawContext = drawContext,
        canvas = canvas,
        rects = CircleGeometry.createFilledRects(style.id, style.points, style.strokeWidth),
        style = style
    )
}

/**
 * Fills the circles at 35% of the style alpha; a fully opaque color draws at 0.35.
 */
internal fun drawFaintCircles(
    drawContext: DrawContext2,
    canvas: Canvas,
    circles: List<CircleData>,
    style: ChartStyle
) {
    drawCircles(
        drawContext = drawContext,
        canvas = canvas,
        circles = circles,
        color = style.color.copy(alpha = style.color.alpha * 0.35f).toArgb()
    )
}

/**
 * Builds faint circles from CircleGeometry using the id, points and stroke width, and draws them
 * at 35% alpha.
 */
internal fun drawFaintShape(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    drawFaintCircles(
        drawContext = drawContext,
        canvas = canvas,
        circles = CircleGeometry.createFaintCircles(style.id, style.points, style.strokeWidth),
        style = style
    )
}

/**
 * Draws SegmentBuilder's sparse segments and picks a color for each one: auxiliary segments at 10%
 * of the style alpha, the rest at 50%. With alpha 1.0 that gives 0.1 against 0.5.
 */
internal fun drawHighlightSegments(
    drawContext: DrawContext2,
    canvas: Canvas,
    style: ChartStyle
) {
    val points = style.points
    if (points.isEmpty()) return

    drawContext.paint.reset()
    drawContext.paint.apply {
        isAntiAlias = true
        this.style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = style.strokeWidth
    }

    if (points.size == 1) {
        // The color is set before the copy, so the lone dot takes the 50% alpha used for main
        // segments.
        drawContext.paint.color = style.color.copy(alpha = style.color.alpha * 0.5f).toArgb()
        val circlePaint = Paint(drawContext.paint).apply { this.style = Paint.Style.FILL }
        canvas.drawCircle(points.first().x, points.first().y, style.strokeWidth / 2f, circlePaint)
    } else {
        SegmentBuilder.buildSparseSegments(style.id, points).forEach { segment ->
            drawContext.paint.color = if (segment.isAuxiliary) {
                style.color.copy(alpha = style.color.alpha * 0.1f).toArgb()
            } else {
                style.color.copy(alpha = style.color.alpha * 0.5f).toArgb()
            }
            canvas.drawLine(
                segment.start.x,
                segment.start.y,
                segment.end.x,
                segment.end.y,
                drawContext.paint
            )
        }
    }
}
