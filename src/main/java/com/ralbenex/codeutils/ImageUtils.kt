/*
 * Decodes images from URIs, file paths, byte arrays, resources and views into bitmaps, and
 * converts among bitmaps, drawables, byte arrays and files. Decoding from a stream runs in two
 * passes. A bounds-only decode picks a sample size, then a full decode retries with a doubled
 * sample size on OutOfMemoryError, and the result is rotated or flipped by its EXIF orientation
 * and scaled to the requested maximum side. The source's inputStream is read three times, and each
 * read closes it, so the code relies on every access giving a readable stream.
 */
package com.ralbenex.codeutils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec

import androidx.exifinterface.media.ExifInterface
import com.blankj.utilcode.util.Utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

import kotlin.math.ceil
import kotlin.math.roundToInt

object ImageUtils {

    /**
     * Chooses the sample size when no maxSize is given. It rounds odd sides up to even, takes the
     * short-to-long ratio, and picks a factor by aspect band and long side. For 4000x3000 the
     * ratio is 0.75 and the long side falls in 1664..4989, giving 2. For 1920x1080 the ratio is
     * exactly 0.5625, so the second band gives 1920/1920 = 1.
     */
    private fun computeSize(width: Int, height: Int): Int {
        var width = width
        var height = height
        if (width % 2 == 1) width += 1
        if (height % 2 == 1) height += 1
        val longSide = maxOf(width, height)
        val shortSide = minOf(width, height)
        // Guards the division when both sides are zero; source2Bitmap already returns null for
        // non-positive sizes before calling this.
        val scale = shortSide.toFloat() / (if (longSide == 0) 1 else longSide)

        return if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                1
            } else if (longSide in 1664..4989) {
                2
            } else if (longSide in 4991..10239) {
                4
            } else {
                longSide / 1920
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            // Clamps to 1, since any long side under 1920 would otherwise give a sample size of 0.
            val x = longSide / 1920
            if (x == 0) 1 else x
        } else {
            // longSide / (1920 / scale) equals shortSide / 1920, so elongated images are sampled
            // by their short side; 3000x1000 gives ceil(1000 / 1920) = 1.
            ceil(longSide / (1920.0f / scale)).toInt()
        }
    }

    // On OutOfMemoryError the sample size is doubled and decoding retried while the image is large enough
    private fun getBitmap(inputSource: SaveUtils.InputSource, options: BitmapFactory.Options, tryErrorMinSize: Int): Bitmap? {
        // Reads inputSource.inputStream anew on each attempt, because use closed the previous
        // stream. The options object is shared, so the doubled inSampleSize stays visible to the
        // caller.
        try {
            return inputSource.inputStream?.use {
                return@use BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: OutOfMemoryError) {
            if (options.outWidth >= tryErrorMinSize && options.outHeight >= tryErrorMinSize) {
                options.inSampleSize *= 2
                return getBitmap(inputSource, options, tryErrorMinSize)
            } else {
                // source2Bitmap catches only Exception, so an OutOfMemoryError rethrown here
                // reaches the public caller.
                throw e
            }
        }
    }

    /**
     * Doubles i from 2 until size / i no longer exceeds maxSize, then usually steps back one
     * power. For size 5000 and maxSize 1000, i ends at 8 (625) and 4 is returned, leaving 1250
     * pixels, which rotateResult later scales down to exactly maxSize.
     */
    private fun getMinSampleSize(size: Int, maxSize: Int): Int {
        var i = 2
        while (size / i > maxSize) {
            i *= 2
        }
        return if (size * i == maxSize) i else i / 2
    }

    /**
     * Reads the EXIF orientation tag and closes the stream. A null stream, a missing tag or an
     * IOException all yield ORIENTATION_NORMAL, for which rotateResult applies no rotation.
     */
    fun getOrientation(inputStream: InputStream?): Int {
        if (inputStream != null) {
            try {
                return inputStream.use {
                    return@use ExifInterface(it).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                    )
                }

            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return ExifInterface.ORIENTATION_NORMAL
    }

    /**
     * Draws the bitmap into a new ARGB_8888 bitmap through one matrix. It moves the image centre
     * to the origin, applies the EXIF rotation or mirror, moves it to the centre of the output,
     * then scales about the origin so the longer side equals maxSize. The input is recycled on
     * success, so callers must not reuse it. If allocating the new bitmap runs out of memory, the
     * input is returned unrotated and unscaled.
     */
    private fun rotateResult(image: Bitmap, orientation: Int, maxSize: Int): Bitmap {
        val m = Matrix()
        m.postTranslate(-image.width / 2.0f, -image.height / 2.0f)
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> m.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> m.postRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> m.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                m.postRotate(90f)
                m.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> m.postRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                m.postRotate(270f)
                m.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> m.postRotate(270f)
        }
        var resultWidth: Int
        var resultHeight: Int
        // The EXIF values from TRANSPOSE upward (transpose, rotate 90, transverse, rotate 270) all
        // turn the image a quarter, so width and height swap; a 4000x3000 ROTATE_90 image becomes
        // 3000x4000.
        if (ExifInterface.ORIENTATION_TRANSPOSE <= orientation) {
            resultWidth = image.height
            resultHeight = image.width
        } else {
            resultWidth = image.width
            resultHeight = image.height
        }

        val floatResultWidth = resultWidth.toFloat()
        val floatResultHeight = resultHeight.toFloat()

        m.postTranslate(floatResultWidth / 2.0f, floatResultHeight / 2.0f)

        var compressResultWidth: Int
        var compressResultHeight: Int

        // Example: a 3000x4000 result with maxSize 2000 takes the else branch with scale 0.5,
        // giving 1500x2000. The scale is applied after the final translation, so it shrinks the
        // already centred drawing.
        if (maxSize > 0 && (resultWidth > maxSize || resultHeight > maxSize)) {
            val scale: Float
            if (resultWidth > resultHeight) {
                scale = maxSize / floatResultWidth
                compressResultWidth = maxSize
                compressResultHeight = (floatResultHeight * scale).roundToInt()
            } else {
                scale = maxSize / floatResultHeight
                compressResultHeight = maxSize
                compressResultWidth = (floatResultWidth * scale).roundToInt()
            }
            m.postScale(scale, scale, 0f, 0f)
            resultWidth = compressResultWidth
            resultHeight = compressResultHeight
        }

        try {
            val newBmp = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(newBmp)
            canvas.setBitmap(newBmp)
            // Sets anti-alias and bitmap filtering for the draw so rotated and scaled pixels are
            // smoothed.
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            canvas.drawBitmap(image, m, null)
            image.recycle()
            return newBmp
        } catch (e: OutOfMemoryError) {
            return image
        }
    }

    /**
     * Core of uri2Bitmap and path2Bitmap. A bounds-only decode reads the size without allocating
     * pixels, and a stream BitmapFactory cannot decode leaves non-positive sizes, which return
     * null. The sample size comes from computeSize when maxSize is not positive, or from
     * getMinSampleSize when a side exceeds maxSize. Any Exception is printed and null is returned.
     */
    private fun source2Bitmap(inputSource: SaveUtils.InputSource, maxSize: Int, tryErrorMinSize: Int, inMutable: Boolean): Bitmap? {
        try {
            val inputStream = inputSource.inputStream ?: return null
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inSampleSize = 1
            inputStream.use {
                BitmapFactory.decodeStream(it, null, options)
            }
            val targetWidth = options.outWidth
            val targetHeight = options.outHeight
            if (targetWidth <= 0 || targetHeight <= 0) {
                return null
            }
            if (maxSize <= 0) {
                options.inSampleSize = computeSize(targetWidth, targetHeight)
            } else if (targetWidth > maxSize || targetHeight > maxSize) {
                // The larger per-side factor wins; 5000x3000 with maxSize 1000 gives max(4, 2) =
                // 4.
                options.inSampleSize = maxOf(getMinSampleSize(targetWidth, maxSize), getMinSampleSize(options.outHeight, maxSize))
            }

            options.inJustDecodeBounds = false
            options.inMutable = inMutable
            return getBitmap(inputSource, options, tryErrorMinSize)?.let {
                // Orientation comes from a further inputStream access, since both decode streams
                // were already closed.
                rotateResult(it, getOrientation(inputSource.inputStream), maxSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The default maxSize of Int.MIN_VALUE selects computeSize's sampling and skips the final
     * scale-down in rotateResult; a null uri returns null.
     */
    fun uri2Bitmap(uri: Uri?, maxSize: Int = Int.MIN_VALUE, tryOutOfMemoryErrorMinSize: Int = 0, inMutable: Boolean = true): Bitmap? {
        if (uri == null) return null
        return source2Bitmap(SaveUtils.SaveUriSource(uri), maxSize, tryOutOfMemoryErrorMinSize, inMutable)
    }

    fun path2Bitmap(path: String?, maxSize: Int = Int.MIN_VALUE, tryOutOfMemoryErrorMinSize: Int = 0, inMutable: Boolean = true): Bitmap? {
        if (path == null) return null
        return source2Bitmap(SaveUtils.SaveFileSource(path), maxSize, tryOutOfMemoryErrorMinSize, inMutable)

    }

    /**
     * Null or empty arrays return null without calling the decoder; no sampling or EXIF rotation
     * is applied here.
     */
    fun bytes2Bitmap(bytes: ByteArray?): Bitmap? {
        return if (bytes == null || bytes.isEmpty()) null else BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun bytes2Bitmap(bytes: ByteArray?, options: BitmapFactory.Options?): Bitmap? {
        return if (bytes == null || bytes.isEmpty()) null else BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /**
     * Copies the view's drawing cache. When no cache is available, it measures and lays the view
     * out at its unconstrained size and retries, and finally draws the view straight onto a new
     * canvas. The view's caching flags are saved first and restored at the end, and the cache is
     * destroyed, so the result is taken through createBitmap beforehand.
     */
    fun view2Bitmap(view: View?): Bitmap? {
        if (view == null) return null
        val ret: Bitmap
        val drawingCacheEnabled = view.isDrawingCacheEnabled
        val willNotCacheDrawing = view.willNotCacheDrawing()
        view.isDrawingCacheEnabled = true
        view.setWillNotCacheDrawing(false)
        val drawingCache = view.drawingCache
        if (null == drawingCache) {
            // This fallback relays out the view at (0, 0) with its measured size, which may differ
            // from where its parent placed it.
            view.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.buildDrawingCache()
            val drawingCache1 = view.drawingCache
            if (null != drawingCache1) {
                ret = Bitmap.createBitmap(drawingCache1)
            } else {
                ret = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(ret)
                view.draw(canvas)
            }
        } else {
            ret = Bitmap.createBitmap(drawingCache)
        }
        view.destroyDrawingCache()
        view.setWillNotCacheDrawing(willNotCacheDrawing)
        view.isDrawingCacheEnabled = drawingCacheEnabled
        return ret
    }

    fun bitmap2Bytes(bitmap: Bitmap?): ByteArray? {
        return bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100)
    }

    /**
     * Returns null for a null bitmap or dir, or when the directory cannot be created. Otherwise it
     * writes dir/name, using the current time in milliseconds when name is null and appending .png
     * or .jpg when hasSuffix is set. An existing file of that name is overwritten, and I/O
     * exceptions propagate to the caller.
     */
    fun saveBitmap(bitmap: Bitmap?, dir: File?, name: String? = null, isPng: Boolean = true, quality: Int = 100, hasSuffix: Boolean = true): File? {
        if (dir == null) return null
        if (bitmap == null) return null
        if (!dir.exists() && dir.mkdirs().not()) return null

        val fileName = (name ?: System.currentTimeMillis().toString()) + let {
            if (hasSuffix) {
                (if (isPng) ".png" else ".jpg")
            } else {
                ""
            }
        }
        val file = File(dir, fileName)
        file.outputStream().use {
            // PNG is lossless and ignores quality, so quality only affects JPEG output.
            bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, it)
        }
        return file
    }

    fun bitmap2Bytes(bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int): ByteArray? {
        return if (bitmap == null) {
            null
        } else {
            // Encodes wholly in memory; flush and close on a ByteArrayOutputStream have no effect
            // on the bytes returned.
            val baos = ByteArrayOutputStream()
            bitmap.compress(format, quality, baos)
            baos.flush()
            val bytes = baos.toByteArray()
            baos.close()
            bytes
        }
    }

    fun bitmap2Drawable(bitmap: Bitmap?): Drawable? {
        // Passing the application's resources makes the drawable take the app's display density.
        return if (bitmap == null) null else BitmapDrawable(Utils.getApp()?.resources, bitmap)
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is, so recycling the result also affects the
     * drawable. Other drawables render into a new bitmap of their intrinsic size, or 1x1 when that
     * size is zero or unknown. Opacity -1 selects RGB_565, which has no alpha channel, and any
     * other opacity selects ARGB_8888.
     */
    fun drawable2Bitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        val bitmap: Bitmap
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            bitmap = Bitmap.createBitmap(
                1, 1,
                if (drawable.opacity != -1)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
            )
        } else {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                if (drawable.opacity != -1)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
            )
        }
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw; they span the whole canvas, so the drawable is squeezed
        // into the 1x1 fallback too.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun drawable2Bytes(drawable: Drawable?): ByteArray? {
        return if (drawable == null) null else bitmap2Bytes(drawable2Bitmap(drawable))
    }

    fun drawable2Bytes(drawable: Drawable?, format: Bitmap.CompressFormat, quality: Int): ByteArray? {
        return if (drawable == null) null else bitmap2Bytes(drawable2Bitmap(drawable), format, quality)
    }

    /**
     * Decodes with default options and wraps with the app's resources; null or empty bytes give
     * null.
     */
    fun bytes2Drawable(bytes: ByteArray?): Drawable? {
        return bitmap2Drawable(bytes2Bitmap(bytes))
    }

    /**
     * Defaults to a mutable ARGB_8888 decode before delegating to the overload taking options.
     */
    fun bitmapByDrawableResId(drawableId: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        options.inPurgeable = true
        options.inInputShareable = true
        options.inMutable = true
        return bitmapByDrawableResId(drawableId, options)
    }

    fun bitmapByDrawableResId(drawableId: Int, options: BitmapFactory.Options?): Bitmap? {
        // Opens the resource as a raw stream and closes it after decoding; BitmapFactory yields
        // null for resources that are not encoded images, such as XML drawables.
        val inputStream = Utils.getApp()?.resources?.openRawResource(drawableId)
        return inputStream.use { BitmapFactory.decodeStream(it, null, options) }
    }


}
