/*
 * Lets the user tap-fill enclosed areas of a line-art bitmap, with undo, redo, saved state and
 * gallery export. Setting the base bitmap traces its alpha channel with OpenCV into fillable
 * regions. A tap is mapped through the inverse view matrix to a region, whose path is painted onto
 * a separate colour layer and recorded as an operation. Drawing puts the colour layer under the
 * line art. One mutex guards the layer, the regions and both stacks. Writing the Compose redraw
 * state tells observers to draw again.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Stack

import kotlin.math.roundToInt

import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

class ColoringController {
    /**
     * Line art that is drawn over the colour layer, so its opaque strokes hide the fill edges.
     */
    private var baseBitmap: Bitmap? = null
    /**
     * Colour layer the same size as the base. It is created lazily on the first fill and is null
     * until then or after clearing.
     */
    private var coloredBitmap: Bitmap? = null
    /**
     * Tells draw to recompute the fit matrix from the current canvas size on its next call.
     */
    private var needsRedraw: Boolean = false
    /**
     * With neverEqualPolicy, each assignment of Unit counts as a change, so notifyRedraw always
     * invalidates readers.
     */
    private val redrawState = mutableStateOf(Unit, neverEqualPolicy())
    /**
     * Fillable regions in contour-index order. A tap uses the first one that contains the point.
     */
    private val regions = mutableListOf<RegionData>()
    private var currentColor = Color.Red
    /**
     * Applied fills, oldest at the bottom. Undo rebuilds the layer by replaying it, and toJson
     * writes it in this order.
     */
    private val undoStack = Stack<ColorOperation>()
    private val redoStack = Stack<ColorOperation>()
    private val canUndoState = mutableStateOf(false)
    private val canRedoState = mutableStateOf(false)
    /**
     * Maps bitmap pixels to view coordinates. Draw sets it and applyColor inverts it.
     */
    val matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Serializes changes to the layer, the regions and the stacks across coroutines.
     */
    private val mutex = Mutex()

    fun setCurrentColor(color: Color) { currentColor = color }

    fun setCanRedo(value: Boolean) { canRedoState.value = value }

    val canUndo: Boolean
        get() = canUndoState.value

    val canRedo: Boolean
        get() = canRedoState.value

    fun setCanUndo(value: Boolean) { canUndoState.value = value }

    fun setNeedsRedraw(value: Boolean) { needsRedraw = value }

    /**
     * Path is a private copy, so later changes to the region's path do not alter recorded history.
     */
    data class ColorOperation(
        val regionIndex: Int,
        val path: Path,
        val color: Color
    )
    
    /**
     * Index is the contour's position in the findContours output. Restore matches operations by
     * it, so saved state only lines up with a bitmap that traces to the same contour order.
     */
    data class RegionData(
        val region: Region,
        val path: Path,
        val index: Int
    )

    /**
     * A non-null bitmap resets the regions, history and colour layer, then retraces off the main
     * thread. A null bitmap skips that reset and only triggers a redraw.
     */
    suspend fun setBaseBitmap(bitmap: Bitmap?) {
        baseBitmap = bitmap
        baseBitmap?.let { base ->
            withContext(Dispatchers.Default) {
                mutex.withLock {
                    regions.clear()
                    undoStack.clear()
                    redoStack.clear()
                    coloredBitmap = null
                    traceRegions(base, regions)
                }
            }
            updateUndoRedoState()
        }
        /**
         * Forces draw to refit the matrix, because the bitmap size may have changed.
         */
        needsRedraw = true
        notifyRedraw()
    }

    /**
     * Pops the newest fill onto the redo stack and rebuilds the layer from the remaining
     * operations. Rebuilding is needed because painted pixels cannot be subtracted.
     */
    suspend fun undo() {
        if (undoStack.isEmpty()) return
        baseBitmap ?: return
        var changed = false
        mutex.withLock {
            withContext(Dispatchers.Default) {
                val op = undoStack.pop()
                redoStack.push(op)
                redrawColoredBitmap()
                changed = true
            }

            if (changed) {
                updateUndoRedoState()
            }
            notifyRedraw()
        }
    }

    /**
     * Reapplies the newest undone fill. It paints straight onto the layer, because that fill
     * belongs on top of everything already drawn.
     */
    suspend fun redo() {
        val base = baseBitmap ?: return
        if (redoStack.isEmpty()) return
        var changed = false
        mutex.withLock {
            withContext(Dispatchers.Default) {
                val op = redoStack.pop()
                undoStack.push(op)
                // Apply the operation directly to the bitmap
                if (coloredBitmap == null) {
                    coloredBitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
                }
                // Same paint setup as applyColor, so redone fills look the same as the original
                // fills.
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = op.color.toArgb()
                    style = Paint.Style.FILL_AND_STROKE
                    strokeWidth = 2f
                }
                val canvas = Canvas(coloredBitmap!!)
                canvas.drawPath(op.path, paint)
                changed = true
            }

            if (changed) {
                updateUndoRedoState()
            }
            notifyRedraw()
        }
    }

    /**
     * Drops all fills and the whole history, leaving only the line art to draw.
     */
    suspend fun clear2() {
        var changed = false
        mutex.withLock {
            withContext(Dispatchers.Default) {
                undoStack.clear()
                redoStack.clear()
                coloredBitmap?.recycle()
                coloredBitmap = null
                changed = true
            }

            if (changed) {
                updateUndoRedoState()
            }
            notifyRedraw()
        }
    }

    /**
     * Needs regions already traced from the current base, since operations refer to them by index.
     * Returns false when there is no base or the JSON is rejected.
     */
    suspend fun restoreState(json: String): Boolean {
        baseBitmap ?: return false
        var restored = false
        mutex.withLock {
            restored = withContext(Dispatchers.Default) {
                parseAndRestore(json)
            }
        }
        if (restored) {
            updateUndoRedoState()
            notifyRedraw()
        }
        return restored
    }

    /**
     * Writes an image captured earlier by createSavePayload to the gallery.
     */
    suspend fun saveImageFromPayload(context: Context, payload: ColoringSavePayload): Boolean {
        return saveImageToGallery(context, payload.bitmap, payload.savedAt)
    }

    /**
     * Produces the flattened picture, the JSON history and a timestamp in one locked step, so the
     * image and the state match. Returns null on any failure.
     */
    suspend fun createSavePayload(): ColoringSavePayload? {
        val base = baseBitmap ?: return null
        return mutex.withLock {
            withContext(Dispatchers.IO) {
                try {
                    val merged = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(merged)
                    coloredBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
                    // Base goes on top, matching the order used by draw.
                    canvas.drawBitmap(base, 0f, 0f, null)
                    ColoringSavePayload(merged, toJson(), System.currentTimeMillis())
                } catch (e: Exception) {
                    LogUtils.d("ApplyColorState", "Failed to create coloring save payload: ${e.message}")
                    null
                }
            }
        }
    }

    /**
     * The file name comes from savedAt, so it is IMG_ followed by the milliseconds and .png.
     */
    suspend fun saveImageToGallery(context: Context, bitmap: Bitmap, savedAt: Long): Boolean {
        return withContext(Dispatchers.IO) {
            val saved = try {
                val filename = "IMG_${savedAt}.png"

                // Android Q and later go through MediaStore under Pictures. Older versions write
                // the file directly and then ask the media scanner to index it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = android.content.ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    val resolver = context.contentResolver
                    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                    uri?.let { targetUri ->
                        val written = resolver.openOutputStream(targetUri)?.use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                        } ?: false
                        // Removes the entry just inserted when nothing could be written, so no
                        // empty image row is left behind.
                        if (!written) {
                            resolver.delete(targetUri, null, null)
                        }
                        written
                    } ?: false
                } else {
                    // Writes into the public Pictures directory, creating it first if it does not
                    // exist.
                    val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    if (!picturesDir.exists()) {
                        picturesDir.mkdirs()
                    }

                    val file = File(picturesDir, filename)
                    val outputStream = FileOutputStream(file)
                    val compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()

                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file.absolutePath),
                        arrayOf("image/png"),
                        null
                    )

                    compressed
                }
            } catch (e: Exception) {
                LogUtils.d("ApplyColorState", "Failed to save image to gallery: ${e.message}")
                false
            }

            saved
        }
    }

    /**
     * Splits the bitmap into channels and keeps only alpha, then erodes it and thresholds it into
     * a mask of opaque line pixels. It then walks the contour tree. Each non-root contour that has
     * at least three points becomes a region, with its direct children cut out as holes. Root
     * contours are combined into the returned path instead.
     */
    private fun traceRegions(input: Bitmap, list: MutableList<RegionData>): Path {
        val path = Path()

        val mat = Mat()
        Utils.bitmapToMat(input, mat)
        val channels = ArrayList<Mat>()
        Core.split(mat, channels)
        mat.release()
        // Without a fourth channel there is no alpha to trace, so the function returns an empty
        // path and adds no regions.
        if (channels.size < 4) {
            channels.forEach { it.release() }
            return path
        }
        val alpha: Mat = channels[3]
        val eroded = Mat()
        // Thins lines with a small elliptical kernel before thresholding.
        val kernel = Imgproc.getStructuringElement(Imgproc.MORPH_ELLIPSE, Size(2.0, 2.0))
        Imgproc.erode(
            alpha,
            eroded,
            kernel
        )
        kernel.release()
        val binary = Mat()
        // Only pixels with alpha above 200 count as line. Semi-transparent antialiased edges fall
        // into the fillable side.
        Imgproc.threshold(eroded, binary, 200.0, 255.0, Imgproc.THRESH_BINARY)
        val contours = ArrayList<MatOfPoint>()
        val hierarchy = Mat()
        // RETR_TREE supplies the parent and child links used below to pair each outline with its
        // holes.
        Imgproc.findContours(
            binary,
            contours,
            hierarchy,
            Imgproc.RETR_TREE,
            Imgproc.CHAIN_APPROX_TC89_KCOS
        )

        // Clip used by Region.setPath, so every region stays inside the bitmap.
        val imageBounds = Region(0, 0, input.width, input.height)
        val tmpPath = Path()
        for (index in contours.indices) {
            // Hierarchy entry: [next, previous, firstChild, parent]
            val info = hierarchy.get(0, index)
            val parent = info[3].toInt()
            val firstChild = info[2].toInt()
            val next = info[0].toInt()
            // Example: a contour with parent 0, no siblings and a first child at 5 counts as a
            // root and is not offered as a fill region.
            val isRootContour = isRootContour(parent, next, info[1].toInt(), firstChild)
            if (isRootContour) {
                appendChildContours(path, index, contours, hierarchy)
            } else {
                tmpPath.reset()
                // Returns false when the outer contour has fewer than three points, and then no
                // region is made.
                val hasValidSize = appendChildContours(tmpPath, index, contours, hierarchy)
                if (hasValidSize) {
                    // Even-odd filling makes the appended child contours into holes in the region.
                    tmpPath.fillType = Path.FillType.EVEN_ODD
                    val region = Region()
                    region.setPath(tmpPath, imageBounds)
                    if (!region.isEmpty) {
                        list.add(RegionData(region, Path(tmpPath), index))
                    }
                }
            }
        }
        channels.forEach { it.release() }
        contours.forEach { it.release() }
        hierarchy.release()
        binary.release()
        eroded.release()
        path.fillType = Path.FillType.EVEN_ODD
        return path
    }

    /**
     * Treats top-level contours as roots. A nested contour is also a root when it is its parent's
     * only child and has children of its own.
     */
    private fun isRootContour(parent: Int, next: Int, previous: Int, firstChild: Int): Boolean {
        if (parent == -1) return true
        return next == -1 && previous == -1 && firstChild != -1
    }

    /**
     * Appends the contour at rootIndex, then walks its first child and that child's next-sibling
     * chain. Grandchildren are not included. Children with fewer than three points are skipped
     * without affecting the result.
     */
    private fun appendChildContours(outPath: Path, rootIndex: Int, contours: List<MatOfPoint>, hierarchy: Mat): Boolean {
        if (!appendContour(outPath, contours[rootIndex])) return false
        var child = hierarchy.get(0, rootIndex)[2].toInt()
        while (child != -1) {
            val childInfo = hierarchy.get(0, child)
            appendContour(outPath, contours[child])
            child = childInfo[0].toInt()
        }
        return true
    }

    /**
     * Adds the contour as one closed polygon through its points. It refuses fewer than three
     * points, which cannot enclose an area.
     */
    private fun appendContour(path: Path, contour: MatOfPoint): Boolean {
        val pts = contour.toArray()
        if (pts.size < 3) return false
        val first = pts[0]
        path.moveTo(first.x.toFloat(), first.y.toFloat())
        var i = 1
        while (i < pts.size) {
            val p = pts[i]
            path.lineTo(p.x.toFloat(), p.y.toFloat())
            i++
        }
        path.close()
        return true
    }

    fun draw(drawScope: DrawScope) {
        redrawState.value // Observation point for recomposition

        // Refits only when requested. Otherwise the previous matrix is kept, so tap mapping stays
        // consistent between frames.
        if (needsRedraw) {
            needsRedraw = false
            val base = baseBitmap ?: return
            val viewW = drawScope.size.width
            val viewH = drawScope.size.height
            // Fits the bitmap at 60% of the largest scale that fits, then centres it. Example: a
            // 1000x2000 view with a 500x500 bitmap gives min(2, 4) × 0.6 = 1.2, then dx = (1000 −
            // 600) / 2 = 200 and dy = (2000 − 600) / 2 = 700.
            val scale = minOf(viewW / base.width, viewH / base.height) * 0.6f
            val dx = (viewW - base.width * scale) / 2f
            val dy = (viewH - base.height * scale) / 2f

            matrix.reset()
            matrix.postScale(scale, scale)
            matrix.postTranslate(dx, dy)
        }

        with(drawScope) {
            drawIntoCanvas { canvas ->
                val nativeCanvas = canvas.nativeCanvas
                // Saving and restoring in finally keeps the matrix from leaking into later Compose
                // drawing.
                val saveCount = nativeCanvas.save()
                nativeCanvas.concat(matrix)

                try {
                    coloredBitmap?.let { colored ->
                        nativeCanvas.drawBitmap(colored, 0f, 0f, paint)
                    }
                    baseBitmap?.let { base ->
                        nativeCanvas.drawBitmap(base, 0f, 0f, paint)
                    }
                } finally {
                    nativeCanvas.restoreToCount(saveCount)
                }
            }
        }
    }

    /**
     * Fills the region under the tap with the current colour. It records the fill for undo and
     * invalidates redo.
     */
    suspend fun applyColor(tapPosition: Offset) {
        val base = baseBitmap ?: return
        // tryLock drops a tap that arrives while another change holds the lock, instead of queuing
        // it.
        if (!mutex.tryLock()) return
        var changed = false
        try {
            withContext(Dispatchers.Default) {
                // Create the colored bitmap if it does not exist yet
                if (coloredBitmap == null) {
                    coloredBitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
                }

                // Turns view coordinates back into bitmap pixels. With the fit above, a tap at
                // (260, 760) maps to ((260 − 200) / 1.2, (760 − 700) / 1.2) = (50, 50).
                val inverseMatrix = Matrix().apply { matrix.invert(this) }
                val touchToBitmap = floatArrayOf(tapPosition.x, tapPosition.y)
                inverseMatrix.mapPoints(touchToBitmap)
                // Clamping moves taps outside the bitmap onto its nearest edge pixel.
                val bx = touchToBitmap[0].roundToInt().coerceIn(0, base.width - 1)
                val by = touchToBitmap[1].roundToInt().coerceIn(0, base.height - 1)

                // A tap that hits no region returns before anything is recorded, so changed stays
                // false.
                val match = regions.firstOrNull { it.region.contains(bx, by) } ?: return@withContext
                val targetPath = match.path
                val targetIndex = match.index
                LogUtils.d("ApplyColorState", "Tapped on region ${targetIndex} at ($bx, $by) ,index: $targetIndex")

                val op = ColorOperation(
                    regionIndex = targetIndex,
                    path = Path(targetPath),
                    color = currentColor
                )
                undoStack.push(op)
                // A new fill makes the undone fills unreachable, as in usual undo and redo
                // behaviour.
                redoStack.clear()
                changed = true

                val bitmap = coloredBitmap!!
                // The 2-pixel stroke added to the fill widens it by about one pixel past the
                // outline, so it reaches under the line art.
                val applyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = currentColor.toArgb()
                    style = Paint.Style.FILL_AND_STROKE
                    strokeWidth = 2f
                }
                val canvas = Canvas(bitmap)
                canvas.drawPath(targetPath, applyPaint)
            }

            if (changed) {
                updateUndoRedoState()
            }
            notifyRedraw()
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Builds a fresh layer by replaying every operation on the undo stack in order, so later fills
     * cover earlier ones.
     */
    private fun redrawColoredBitmap() {
        val base = baseBitmap ?: return
        // The old layer is left to the garbage collector, since a frame may still be drawing it.
        val rebuilt = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rebuilt)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 2f
        }
        undoStack.forEach { op ->
            paint.color = op.color.toArgb()
            canvas.drawPath(op.path, paint)
        }
        coloredBitmap = rebuilt
    }

    private fun updateUndoRedoState() {
        setCanUndo(undoStack.isNotEmpty())
        setCanRedo(redoStack.isNotEmpty())
    }

    fun notifyRedraw() {
        redrawState.value = Unit
    }

    /**
     * Records each fill as its region index and ARGB colour, oldest first. The order field matches
     * the position in the operations array.
     */
    fun toJson(): String {
        return buildJsonObject {
            put("schemaVersion", 1)
            put("type", "coloring")
            putJsonArray("operations") {
                undoStack.forEachIndexed { index, op ->
                    add(buildJsonObject {
                        put("order", index)
                        put("regionIndex", op.regionIndex)
                        put("colorArgb", op.color.toArgb())
                    })
                }
            }
        }.toString()
    }

    /**
     * Validates the schema version and type, then maps every operation to a region of the current
     * tracing. Any bad field or unknown index returns false from inside map, before the stacks are
     * touched.
     */
    private fun parseAndRestore(json: String): Boolean {
        return try {
        val root = Json.parseToJsonElement(json).jsonObject
        val version = root["schemaVersion"]?.jsonPrimitive?.intOrNull ?: return false
        if (version != 1) return false
        val type = root["type"]?.jsonPrimitive?.contentOrNull
        if (type != "coloring") return false
        val ops = root["operations"]?.jsonArray ?: return false
        val parsed = ops.map { element ->
            val item = element.jsonObject
            val regionIndex = item["regionIndex"]?.jsonPrimitive?.intOrNull ?: return false
            val colorArgb = item["colorArgb"]?.jsonPrimitive?.intOrNull ?: return false
            val region = regions.firstOrNull { it.index == regionIndex } ?: return false
            ColorOperation(
                regionIndex = regionIndex,
                path = Path(region.path),
                color = Color(colorArgb)
            )
        }

        // Only reached once every operation resolved, so a failed restore leaves the existing
        // history intact.
        undoStack.clear()
        redoStack.clear()
        undoStack.addAll(parsed)
        redrawColoredBitmap()
        true
    } catch (_: Throwable) {
        // Malformed JSON and wrong element kinds both throw here, and they are reported as a
        // failed restore.
        false
    }
    }
}
