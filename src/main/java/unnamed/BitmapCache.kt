/*
 * Caches decoded bitmaps in memory, keyed by image source, bitmap kind and a packed size
 * constraint. `loadBitmap` first asks `getBitmap`, then reads only the image bounds, picks a
 * target size and decodes through a Coil `ImageLoader`, storing any success. Sizes are packed into
 * a Long, with width in the upper 32 bits and height in the lower 32. Every map access is guarded
 * by `lock`, but the decode itself runs outside it.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.unit.IntSize
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import java.io.File

class BitmapCache(
    context: Context
) {
    val appContext = context.applicationContext
    val contentResolver = appContext.contentResolver
    val imageLoader = ImageLoader(appContext)
    val lock = Any()
    /**
     * There is no size limit or eviction; entries stay until `clear()` or until the same key is
     * overwritten.
     */
    val memoryCache: MutableMap<String, Bitmap> = LinkedHashMap()

    fun getBitmap(
        model: ImageSource,
        target: BitmapKind,
        constraints: Long
    ): Bitmap? {
        return synchronized(lock) {
            val cacheKey = buildCacheKey(model, target, constraints)
            // A recycled bitmap counts as a miss but stays in the map until a later load for the
            // same key replaces it.
            memoryCache[cacheKey]?.takeIf { bitmap -> !bitmap.isRecycled }
        }
    }

    suspend fun loadBitmap(
        model: ImageSource,
        target: BitmapKind,
        constraints: Long
    ): Bitmap? {
        val cacheKey = buildCacheKey(model, target, constraints)
        val cachedBitmap = getBitmap(model, target, constraints)
        if (cachedBitmap != null) {
            return cachedBitmap
        }

        // A `Key` source has no data to decode here, so it can only be served by a bitmap already
        // stored under its key.
        if (model is ImageSource.Key) {
            return null
        }

        // Null when the bounds cannot be read, in which case the constraint size is used
        // unchanged.
        val imageSize = getImageSize(model)
        val targetSize = computeTargetSize(
            imageSize = imageSize,
            target = target,
            constraints = constraints
        )

        // With hardware bitmaps disabled, Coil returns a software bitmap whose pixels can be read
        // and drawn into a Canvas.
        val request = (
            ImageRequest.Builder(appContext)
                .data(resolveModel(model))
                .size(
                    width = (targetSize shr 32).toInt(),
                    height = (targetSize and 0xffffffffL).toInt()
                )
            ).allowHardware(false).build()

        // Errors and other non-success results give null and cache nothing, so the next call tries
        // the decode again.
        val loadedBitmap = when (val result = imageLoader.execute(request)) {
            is SuccessResult -> result.image.toBitmap()
            else -> null
        }?.also { bitmap ->
            synchronized(lock) {
                // The entry is stored under the key from `calculateSize`, not the clamped size, so
                // it matches the key `getBitmap` rebuilds from the same arguments.
                memoryCache[cacheKey] = bitmap
            }
        }

        return loadedBitmap
    }

    fun buildCacheKey(
        model: ImageSource,
        target: BitmapKind,
        constraints: Long
    ): String {
        // `Key` sources ignore `target` and `constraints`, so one bitmap serves every size
        // request.
        if (model is ImageSource.Key) {
            return model.cacheKey
        }

        val targetSize = calculateSize(target, constraints)
        // For example, cache key "abc", kind Background and a packed size holding 800 and 600 give
        // "abc:Background:800x600".
        return "${model.cacheKey}:${target.name}:${(targetSize shr 32).toInt()}x${(targetSize and 0xffffffffL).toInt()}"
    }

    fun getImageSize(model: ImageSource): IntSize? {
        val bounds = BitmapFactory.Options().apply {
            // Only outWidth and outHeight are filled in; no pixel memory is allocated.
            inJustDecodeBounds = true
        }

        when (model) {
            is ImageSource.Resource -> {
                BitmapFactory.decodeResource(appContext.resources, model.resourceId, bounds)
            }

            is ImageSource.Uri -> {
                // `openInputStream` may return null, which leaves the bounds unset, so the size is
                // treated as unknown.
                val stream = contentResolver.openInputStream(model.uri)
                stream?.use { input ->
                    BitmapFactory.decodeStream(input, null, bounds)
                }
            }

            is ImageSource.FilePath -> {
                BitmapFactory.decodeFile(model.path, bounds)
            }
            is ImageSource.Key -> return null
        }

        val width = bounds.outWidth
        val height = bounds.outHeight
        // A failed bounds decode leaves non-positive dimensions, which are reported as null.
        return if (width > 0 && height > 0) {
            IntSize(width, height)
        } else {
            null
        }
    }

    fun computeTargetSize(
        imageSize: IntSize?,
        target: BitmapKind,
        constraints: Long
    ): Long {
        val targetSize = calculateSize(target, constraints)
        if (imageSize == null) {
            return targetSize
        }

        // width in the upper 32 bits, height in the lower 32 bits
        val imageBounds = PackedSizes.unpack(
            (imageSize.width.toLong() shl 32) or (imageSize.height.toLong() and 0xffffffffL)
        )
        // Each side takes the smaller of target and image. A target of 1080x1920 with an 800x600
        // image gives 800x600, and a 2000x1000 image gives 1080x1000.
        val clampedWidth = minOf((targetSize shr 32).toInt(), (imageBounds shr 32).toInt())
        val clampedHeight = minOf((targetSize and 0xffffffffL).toInt(), (imageBounds and 0xffffffffL).toInt())
        val clampedSize = (clampedWidth.toLong() shl 32) or (clampedHeight.toLong() and 0xffffffffL)

        // The same per-kind flags as in `calculateSize` are applied to the clamped size.
        return when (target) {
            BitmapKind.Background -> PackedSizes.orFlags(clampedSize, 50331648L)
            BitmapKind.PatternStamp -> PackedSizes.orFlagsInt(clampedSize, 512)
        }
    }

    fun calculateSize(
        target: BitmapKind,
        constraints: Long
    ): Long {
        val maxSize = PackedSizes.unpack(constraints)
        return when (target) {
            BitmapKind.Background -> PackedSizes.orFlags(maxSize, 50331648L)
            BitmapKind.PatternStamp -> PackedSizes.orFlagsInt(maxSize, 512)
        }
    }

    /**
     * Converts each source into a data type Coil accepts: a resource id, a Uri, a File or a plain
     * string.
     */
    fun resolveModel(model: ImageSource): Any? {
        return when (model) {
            is ImageSource.Resource -> model.resourceId
            is ImageSource.Uri -> model.uri
            is ImageSource.FilePath -> File(model.path)
            is ImageSource.Key -> model.cacheKey
        }
    }

    /**
     * Drops the map's references without recycling the bitmaps.
     */
    fun clear() {
        synchronized(lock) {
            memoryCache.clear()
        }
    }

    companion object
}
