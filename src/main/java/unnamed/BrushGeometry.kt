package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Geometry shared by the two brush engines: ChartPainter draws it in Compose, StrokeEffectRenderer
 * on an android Canvas. Every random choice comes from [CurveMath] seeded with the stroke id, so a
 * stroke looks the same every time it is drawn (live, cached, exported).
 */

/** A dot of a brush: centre and radius. */
data class CircleData(val center: Offset, val radius: Float)

/** A filled rect of a brush, from [position] by width and height. */
data class RectData(val position: Offset, val width: Float, val height: Float)

/** A resampled point of a path with its heading in degrees. */
data class ResampledPoint(val x: Float, val y: Float, val angle: Float)

/** A point sampled at equal arc length; index counts samples from 1. */
data class samplePoint(val index: Int, val position: Offset) {
    companion object {
        @JvmStatic fun of(index: Int, packed: Long): samplePoint = samplePoint(index, ValueClassInterop.boxOffset(packed)!!)
    }
}

/** Deterministic noise in [0, 1) from a seed and indices (a 64-bit mix, splitmix style). */
object CurveMath {
    private fun mix(seed: Long, a: Int, b: Int, c: Int): Long {
        var z = seed * -0x61c8864680b583ebL + a * 0x2545F4914F6CDD1DL + b * 0x9E3779B1L + c * 0x85EBCA77L
        z = (z xor (z ushr 30)) * -0x40a7b892e31b1a47L
        z = (z xor (z ushr 27)) * -0x6b2fb644ecceee15L
        return z xor (z ushr 31)
    }

    private fun unit(bits: Long): Float = ((bits ushr 40).toFloat() / (1L shl 24).toFloat())

    @JvmStatic fun noise(seed: Long, i: Int, j: Int): Float = unit(mix(seed, i, j, 0))

    @JvmStatic fun computeCurveFactor(seed: Long, i: Int, j: Int, salt: Int): Float = unit(mix(seed, i, j, salt))

    @JvmStatic fun unitNoise(seed: Long, bucket: Int, index: Int, salt: Int): Float = unit(mix(seed, bucket, index, salt))

    @JvmStatic fun rangeNoise(seed: Long, bucket: Int, index: Int, salt: Int, min: Float, max: Float): Float =
        min + (max - min) * unitNoise(seed, bucket, index, salt)

    /** A value in [-1, 1). */
    @JvmStatic fun seededFloat(seed: Long, index: Int, salt: Int): Float = unitNoise(seed, index, salt, 7) * 2f - 1f

    /** A value in [min, max). */
    @JvmStatic fun seededFloat(seed: Long, a: Int, b: Int, salt: Int, min: Float, max: Float): Float =
        min + (max - min) * unit(mix(seed, a, b, salt))
}

/** The rainbow pen's colours (ARGB). */
object PaletteColors {
    val colors: List<Int> = listOf(
        0xFFFF0000.toInt(), 0xFFFF7F00.toInt(), 0xFFFFFF00.toInt(), 0xFF00FF00.toInt(),
        0xFF00BFFF.toInt(), 0xFF0000FF.toInt(), 0xFF8B00FF.toInt(), 0xFFFF0000.toInt(),
    )
}

/** Smooth paths through points: quadratic curves through the mid-points. */
object PathBuilder {
    fun buildPath(points: List<Offset>): Path {
        val path = Path()
        if (points.isEmpty()) return path
        path.moveTo(points[0].x, points[0].y)
        if (points.size == 1) return path
        for (i in 1 until points.size - 1) {
            val p = points[i]
            val next = points[i + 1]
            path.quadraticTo(p.x, p.y, (p.x + next.x) / 2f, (p.y + next.y) / 2f)
        }
        val last = points.last()
        path.lineTo(last.x, last.y)
        return path
    }

    fun toPath(points: List<Offset>): Path = buildPath(points)
}

private fun segment(start: Offset, end: Offset, auxiliary: Boolean, width: Float? = null) =
    BrushLineSegment(start, end, auxiliary, width)

/** Line brushes: long fur bands and spray-ink shadow rects. */
object LineGeometry {
    /** Spray ink: small rects scattered around each point within the stroke width. */
    fun barRects(seed: Long, points: List<Offset>, width: Float): List<Rect> =
        createShadowRects(seed, points, width).map { Rect(it.position.x, it.position.y, it.position.x + it.width, it.position.y + it.height) }

    fun createShadowRects(seed: Long, points: List<Offset>, width: Float, firstIndex: Int = 0): List<RectData> {
        val radius = width.coerceAtLeast(1f)
        val out = ArrayList<RectData>()
        points.forEachIndexed { index, p ->
            val i = index + firstIndex
            for (k in 0 until 6) {
                val angle = CurveMath.rangeNoise(seed, i, k, 31, 0f, 6.2831855f)
                val distance = radius * sqrt(CurveMath.unitNoise(seed, i, k, 32))
                val side = 1f + CurveMath.unitNoise(seed, i, k, 33) * radius / 6f
                out += RectData(Offset(p.x + cos(angle) * distance, p.y + sin(angle) * distance), side, side)
            }
        }
        return out
    }

    /** Long fur: the path plus long hairs to earlier points close by. */
    fun bandSegments(seed: Long, points: List<Offset>): List<BrushLineSegment> = createLineSegments(seed, points)

    fun createLineSegments(seed: Long, points: List<Offset>): List<BrushLineSegment> {
        if (points.size < 2) return emptyList()
        val out = ArrayList<BrushLineSegment>()
        for (i in 1 until points.size) {
            val current = points[i]
            out += segment(points[i - 1], current, false)
            for (j in 0 until i) {
                val d = points[j] - current
                val distanceSquared = d.x * d.x + d.y * d.y
                if (distanceSquared > 0f && distanceSquared < 2000f && CurveMath.noise(seed, i, j) > distanceSquared / 2000f) {
                    val factor = -0.5f * CurveMath.computeCurveFactor(seed, i, j, 21)
                    out += segment(
                        Offset(current.x + d.x * factor, current.y + d.y * factor),
                        Offset(points[j].x - d.x * factor, points[j].y - d.y * factor),
                        true,
                    )
                }
            }
        }
        return out
    }
}

/** Dot brushes: ink drops, dotted lines, crayon grain, spray paint. */
object CircleGeometry {
    /** Ink: the path in pieces whose width shrinks with speed. */
    fun lineSegments(seed: Long, points: List<Offset>, width: Float): List<BrushLineSegment> = createStrokeSegments(seed, points, width)

    fun createStrokeSegments(seed: Long, points: List<Offset>, width: Float): List<BrushLineSegment> {
        if (points.size < 2) return emptyList()
        val base = width.coerceAtLeast(1f)
        return (1 until points.size).map { i ->
            val d = (points[i] - points[i - 1]).getDistance()
            val w = (base * (1.2f - (d / (base * 8f)).coerceIn(0f, 0.8f))).coerceAtLeast(1f)
            segment(points[i - 1], points[i], false, w)
        }
    }

    /** Ink drops: now and then a round drop at a point. */
    fun circles(seed: Long, points: List<Offset>): List<CircleData> = createCircles(seed, points)

    fun createCircles(seed: Long, points: List<Offset>): List<CircleData> =
        points.mapIndexedNotNull { i, p ->
            if (CurveMath.unitNoise(seed, i, 0, 41) < 0.15f) CircleData(p, 1f + CurveMath.unitNoise(seed, i, 1, 42) * 3f) else null
        }

    /** Dotted line: a short dash every `width` along the path. */
    fun dottedSegments(points: List<Offset>, width: Float): List<BrushLineSegment> = createDotSegments(points, width)

    fun createDotSegments(points: List<Offset>, width: Float): List<BrushLineSegment> {
        if (points.size < 2) return emptyList()
        val spacing = width.coerceAtLeast(4f)
        return PathResampler.resample(points, spacing).map { p ->
            @Suppress("UNCHECKED_CAST")
            val point = p as ResampledPoint
            val rad = Math.toRadians(point.angle.toDouble())
            val half = Offset(cos(rad).toFloat(), sin(rad).toFloat())
            segment(Offset(point.x, point.y) - half, Offset(point.x, point.y) + half, false)
        }
    }

    /** Crayon grain: small squares scattered within the stroke width. */
    fun rects(seed: Long, points: List<Offset>, width: Float): List<Rect> =
        createFilledRects(seed, points, width).map { Rect(it.position.x, it.position.y, it.position.x + it.width, it.position.y + it.height) }

    fun createFilledRects(seed: Long, points: List<Offset>, width: Float, firstIndex: Int = 0): List<RectData> {
        val half = width.coerceAtLeast(2f) / 2f
        val out = ArrayList<RectData>()
        points.forEachIndexed { index, p ->
            val i = index + firstIndex
            for (k in 0 until 8) {
                val dx = CurveMath.seededFloat(seed, i * 16 + k, 51) * half
                val dy = CurveMath.seededFloat(seed, i * 16 + k, 52) * half
                out += RectData(Offset(p.x + dx, p.y + dy), 1.5f, 1.5f)
            }
        }
        return out
    }

    /** Spray paint: fine dots in a disc of the stroke width. */
    fun scaledCircles(seed: Long, points: List<Offset>, width: Float): List<CircleData> = createFaintCircles(seed, points, width)

    fun createFaintCircles(seed: Long, points: List<Offset>, width: Float, firstIndex: Int = 0): List<CircleData> {
        val radius = width.coerceAtLeast(2f)
        val out = ArrayList<CircleData>()
        points.forEachIndexed { index, p ->
            val i = index + firstIndex
            for (k in 0 until 12) {
                val angle = CurveMath.rangeNoise(seed, i, k, 61, 0f, 6.2831855f)
                val distance = radius * sqrt(CurveMath.unitNoise(seed, i, k, 62))
                out += CircleData(Offset(p.x + cos(angle) * distance, p.y + sin(angle) * distance), 0.6f + CurveMath.unitNoise(seed, i, k, 63))
            }
        }
        return out
    }
}

/** Kotlin forms of ShapeGeometry's builders (shape strokes are drawn from two drag points). */
fun Offset.toRect(end: Offset): Rect = ShapeGeometry.toRect(ValueClassInterop.unboxOffset(this), ValueClassInterop.unboxOffset(end))

fun Offset.toSquareRect(end: Offset): Rect = ShapeGeometry.toSquareRect(ValueClassInterop.unboxOffset(this), ValueClassInterop.unboxOffset(end))

fun trianglePoints(start: Offset, end: Offset): List<Offset> =
    ShapeGeometry.trianglePoints(ValueClassInterop.unboxOffset(start), ValueClassInterop.unboxOffset(end))

fun regularPolygonPoints(start: Offset, end: Offset, sides: Int): List<Offset> =
    ShapeGeometry.regularPolygonPoints(ValueClassInterop.unboxOffset(start), ValueClassInterop.unboxOffset(end), sides)
