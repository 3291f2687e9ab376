/*
 * Converts between Compose's Offset, Size, IntSize and Color and the long bit patterns Java sees
 * for them. Float pairs go through packFloats, which puts the first value's raw bits in the high
 * word and the second's in the low word; high and low undo this, and the box helpers rebuild a
 * Compose value from those halves. Arithmetic helpers unpack, compute in Float and repack. Color
 * longs are the colour's ULong value reinterpreted bit for bit.
 */
@file:Suppress("NOTHING_TO_INLINE")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize

/**
 * Java-callable forms of the Compose value classes' members, for the painting engine's Java files.
 * Java sees an Offset, Size or IntSize as its packed long (x or width in the high 32 bits, y or
 * height in the low 32) and a Color as its packed long; Kotlin's names for these members are
 * mangled, so Java calls them through here.
 */
object ValueClassInterop {
    private fun packFloats(a: Float, b: Float): Long =
        (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * toInt keeps only the low 32 bits of the shifted value, so the sign-extending shr does not
     * disturb the float.
     */
    private fun high(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    private fun low(packed: Long): Float = Float.fromBits(packed.toInt())

    // ---- Offset ----

    /** The packed value is the Offset itself (Offset.constructor-impl). */
    @JvmStatic fun offset(packed: Long): Long = packed

    @JvmStatic fun offset(x: Float, y: Float): Long = packFloats(x, y)

    @JvmStatic @JvmName("boxOffset") fun boxOffset(packed: Long): Offset? = Offset(high(packed), low(packed))

    /**
     * A null argument throws NullPointerException naming the parameter instead of returning a
     * value.
     */
    @JvmStatic @JvmName("unboxOffset") fun unboxOffset(offset: Offset?): Long =
        offset?.let { packFloats(it.x, it.y) } ?: throw NullPointerException("offset")

    @JvmStatic fun offsetX(packed: Long): Float = high(packed)

    @JvmStatic fun offsetY(packed: Long): Float = low(packed)

    /**
     * Works per component: offsets (1, 2) and (3, 4) give (4, 6).
     */
    @JvmStatic fun offsetPlus(a: Long, b: Long): Long = packFloats(high(a) + high(b), low(a) + low(b))

    @JvmStatic fun offsetMinus(a: Long, b: Long): Long = packFloats(high(a) - high(b), low(a) - low(b))

    @JvmStatic fun offsetDistance(packed: Long): Float = boxOffset(packed)!!.getDistance()

    /**
     * Skips the square root: (0, 0) and (3, 4) give 25, not 5.
     */
    @JvmStatic fun offsetDistanceSquared(a: Long, b: Long): Float {
        val dx = high(a) - high(b)
        val dy = low(a) - low(b)
        return dx * dx + dy * dy
    }

    @JvmStatic fun offsetEquals(a: Long, b: Long): Boolean = boxOffset(a) == boxOffset(b)

    @JvmStatic fun offsetHash(packed: Long): Int = boxOffset(packed).hashCode()

    @JvmStatic fun offsetToString(packed: Long): String = boxOffset(packed).toString()

    @JvmStatic fun offsetZero(): Long = packFloats(0f, 0f)

    /** The packed centre of a rect. */
    @JvmStatic fun rectCenter(rect: Rect): Long = packFloats(rect.center.x, rect.center.y)

    // ---- Size ----

    @JvmStatic fun size(packed: Long): Long = packed

    @JvmStatic fun size(width: Float, height: Float): Long = packFloats(width, height)

    @JvmStatic @JvmName("boxSize") fun boxSize(packed: Long): Size? = Size(high(packed), low(packed))

    @JvmStatic @JvmName("unboxSize") fun unboxSize(size: Size?): Long =
        size?.let { packFloats(it.width, it.height) } ?: throw NullPointerException("size")

    @JvmStatic fun sizeZero(): Long = packFloats(0f, 0f)

    // ---- IntSize ----

    @JvmStatic fun intSize(packed: Long): Long = packed

    /**
     * Uses the same layout as packFloats, with the ints themselves in place of raw float bits,
     * masked for the same sign-extension reason.
     */
    @JvmStatic fun intSize(width: Int, height: Int): Long =
        (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

    @JvmStatic @JvmName("boxIntSize") fun boxIntSize(packed: Long): IntSize? = IntSize((packed shr 32).toInt(), packed.toInt())

    @JvmStatic @JvmName("unboxIntSize") fun unboxIntSize(size: IntSize?): Long =
        size?.let { intSize(it.width, it.height) } ?: throw NullPointerException("size")

    /**
     * A plain long comparison suffices because packing is exact: equal widths and heights give
     * equal longs.
     */
    @JvmStatic fun intSizeEquals(a: Long, b: Long): Boolean = a == b

    // ---- Color ----

    @JvmStatic fun color(argb: Int): Long = Color(argb).value.toLong()

    /**
     * toULong keeps the same 64 bits, so boxColor(unboxColor(c)) gives back c.
     */
    @JvmStatic @JvmName("boxColor") fun boxColor(packed: Long): Color? = Color(packed.toULong())

    @JvmStatic @JvmName("unboxColor") fun unboxColor(color: Color?): Long =
        color?.value?.toLong() ?: throw NullPointerException("color")

    @JvmStatic fun colorToArgb(packed: Long): Int = Color(packed.toULong()).toArgb()

    @JvmStatic fun colorEquals(a: Long, b: Long): Boolean = a == b

    @JvmStatic fun colorHash(packed: Long): Int = Color(packed.toULong()).hashCode()

    @JvmStatic fun colorToString(packed: Long): String = Color(packed.toULong()).toString()

    @JvmStatic fun white(): Long = Color.White.value.toLong()

    @JvmStatic fun black(): Long = Color.Black.value.toLong()

    @JvmStatic fun red(): Long = Color.Red.value.toLong()

    @JvmStatic fun transparent(): Long = Color.Transparent.value.toLong()

    // ---- DrawContext ----

    @JvmStatic fun drawSize(context: DrawContext): Long = unboxSize(context.size)

    @JvmStatic fun setDrawSize(context: DrawContext, packed: Long) {
        context.size = boxSize(packed)!!
    }

    /**
     * The array is turned into a Compose Matrix and applied on top of the context's current
     * transform.
     */
    @JvmStatic fun transform(context: DrawContext, matrix: FloatArray) {
        context.transform.transform(androidx.compose.ui.graphics.Matrix(matrix))
    }
}
