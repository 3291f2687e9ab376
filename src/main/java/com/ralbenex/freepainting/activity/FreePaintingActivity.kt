/*
 * Opens a painting screen that either starts a new canvas set up from intent extras or restores a
 * saved work by id, then exports finished paintings to shared storage and records them as works.
 * onCreate chooses the mode, then either loads a document in a coroutine or checks the requested
 * canvas size, and both paths end in showPainting, which hands everything to PaintingRoute. On
 * save, handlePaintingSaved copies the payload's temporary file to the gallery, records the work
 * asynchronously and opens the share screen. editingWork is set only by a successful load and is
 * read when recording. The companion builds the intents whose extras the resolve methods read
 * back.
 */
package com.ralbenex.freepainting.activity

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.ralbenex.freepainting.R
import dev.evvovia.painting.R as PaintingR
import dev.evvovia.painting.ui.PaintingRoute
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import unnamed.Background
import unnamed.CanvasSize
import unnamed.CanvasSizeRules
import unnamed.GradientSpecs
import unnamed.ImageSource
import unnamed.PaintingDocument
import unnamed.PaintingParser
import unnamed.PaintingSavePayload
import unnamed.PatternType
import unnamed.SavedWork
import unnamed.SourceType
import unnamed.WorkRepository
import unnamed.WorkSource
import unnamed.WorkUpdate

class FreePaintingActivity : ComponentActivity() {
    private val workRepository: WorkRepository by lazy { WorkRepository.getInstance(applicationContext) }
    /**
     * Null for new canvases. Set only after a document loads and parses, and then supplies the id,
     * title and version that recordPaintingWork passes to the repository.
     */
    private var editingWork: SavedWork? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

//同步透明导航栏
        enableEdgeToEdge()
        val paintingMode = resolvePaintingMode(intent)
        // A blank id counts as absent, so the activity takes the new-canvas path instead of trying
        // to load.
        val editWorkId = intent.getStringExtra(EDIT_WORK_ID_KEY)?.takeIf { it.isNotBlank() }
        if (editWorkId != null) {
            // Content is set only after loading finishes. The expected source type comes from the
            // mode, so a blackboard work opened in normal mode fails to load.
            lifecycleScope.launch {
                when (val result = loadPaintingDocument(editWorkId, paintingMode.toWorkSourceType())) {
                    is PaintingDocumentLoadResult.Failure -> {
                        Toast.makeText(this@FreePaintingActivity, result.message, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    is PaintingDocumentLoadResult.Success -> {
                        // Restored documents always open at screen size, and the intent's canvas
                        // size extras are ignored on this path.
                        showPainting(paintingMode, result.document, CanvasSize.Screen)
                    }
                }
            }
            // Returning here skips canvas size validation, which applies only to new canvases.
            return
        }
        // Null only when the extras ask for an invalid fixed size or ratio. A missing or unknown
        // kind gives the screen size.
        val canvasSize = resolveInitialCanvasSizeOrNull(intent)
        if (canvasSize == null) {
            Toast.makeText(this, "画布尺寸无效，最大边长为 8000px", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        showPainting(paintingMode = paintingMode, initialDocument = null, initialCanvasSize = canvasSize)
    }

    private fun showPainting(
        paintingMode: PatternType,
        initialDocument: PaintingDocument?,
        initialCanvasSize: CanvasSize,
    ) {
        setContent {
            // A restored document carries its own background, so the intent's one is only used for new canvases.
            val initialBackground = if (initialDocument == null) resolveInitialBackground(intent) else null
            PaintingRoute(
                patternType = paintingMode,
                initialBackground = initialBackground,
                initialCanvasSize = initialCanvasSize,
                initialDocument = initialDocument,
                onFinish = this@FreePaintingActivity::finish,
                onPaintingSaved = this@FreePaintingActivity::handlePaintingSaved,
            )
        }
    }

    /**
     * Returns false only when the gallery copy yields no path. The finally block deletes the
     * temporary file on every outcome, including when an exception other than IOException escapes.
     * Recording is launched asynchronously, so the share screen starts before the work is stored.
     */
    private fun handlePaintingSaved(payload: PaintingSavePayload): Boolean {
        try {
            val paintingPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveBitmapWithMediaStore(payload)
            } else {
                saveBitmapLegacy(payload)
            } ?: return false

            recordPaintingWork(payload, paintingPath)

            val intent = Intent(this@FreePaintingActivity, SaveShareActivity::class.java)
            // On Android 10 and later this holds only the display name. On older versions it holds
            // the absolute file path.
            intent.putExtra("PaintingPath", paintingPath)
            startActivity(intent)

            return true
        } finally {
            payload.file.delete()
        }
    }

    sealed interface PaintingDocumentLoadResult {
        data class Success(val document: PaintingDocument) : PaintingDocumentLoadResult

        data class Failure(val message: String) : PaintingDocumentLoadResult
    }

    /**
     * The steps run in order: lookup, source type check, document read, size check, full parse.
     * The size is checked before parsing, so oversized canvases get their own message. runCatching
     * turns any thrown exception into the generic failure.
     */
    private suspend fun loadPaintingDocument(
        workId: String,
        expectedSourceType: SourceType,
    ): PaintingDocumentLoadResult =
        runCatching {
            val work = workRepository.getWork(workId)
                ?: return@runCatching PaintingDocumentLoadResult.Failure("作品恢复失败")
            // A work of the other painting kind is rejected instead of being opened in the wrong
            // mode.
            if (work.sourceType != expectedSourceType) return@runCatching PaintingDocumentLoadResult.Failure("作品恢复失败")
            val json = workRepository.readDocument(work)
                ?: return@runCatching PaintingDocumentLoadResult.Failure("作品恢复失败")
            val canvasSize = PaintingParser.instance.parseCanvasSize(json)
            // A null size passes this check. Only a declared size that CanvasSizeRules rejects
            // stops the load.
            if (canvasSize != null && !CanvasSizeRules.isSupported(canvasSize)) {
                return@runCatching PaintingDocumentLoadResult.Failure("暂不支持打开边长超过 8000px 的历史画布")
            }
            val document = PaintingParser.instance.parse(json)
                ?: return@runCatching PaintingDocumentLoadResult.Failure("作品恢复失败")
            // Assigned only after a successful parse, so a failed load never leaves stale edit
            // state behind.
            editingWork = work
            PaintingDocumentLoadResult.Success(document)
        }.getOrElse {
            PaintingDocumentLoadResult.Failure("作品恢复失败")
        }

    private fun recordPaintingWork(
        payload: PaintingSavePayload,
        galleryPath: String,
    ) {
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first. Failures
        // are only logged, and handlePaintingSaved has already returned true by then.
        lifecycleScope.launch {
            runCatching {
                val source = editingWork
                // A new work gets a null id and title and version 1. An edited work reuses the
                // loaded work's id, title and version.
                workRepository.saveWork(
                    WorkUpdate(
                        id = source?.id,
                        type = payload.mode.toWorkSourceType(),
                        name = source?.title,
                        steps = payload.documentJson,
                        preview = WorkSource.from(payload.source),
                        createdAt = payload.createdAt,
                        version = source?.version ?: 1,
                        extraJson = buildJsonObject {
                            put("type", "painting")
                            put("mode", payload.mode.name)
                            put("galleryPath", galleryPath)
                        }
                            .toString(),
                    ),
                )
            }.onFailure { throwable ->
                Log.e("FreePaintingActivity", "Failed to record painting work", throwable)
            }
        }
    }

    /**
     * The when is exhaustive, so a new PatternType value will not compile until it is mapped here.
     */
    private fun PatternType.toWorkSourceType(): SourceType = when (this) {
        PatternType.NORMAL -> SourceType.FREE_PAINTING
        PatternType.BLACKBOARD -> SourceType.BLACKBOARD_PAINTING
    }

    /**
     * Writes straight into the external storage root. Any IOException during the copy returns
     * null, which makes the save report failure.
     */
    private fun saveBitmapLegacy(payload: PaintingSavePayload): String? {
        return try {
            val displayName = createDisplayName(payload.createdAt)
            val outputFile = File(Environment.getExternalStorageDirectory(), displayName)
            payload.file.inputStream().use { input ->
                outputFile.outputStream().use { output -> input.copyTo(output) }
            }
            outputFile.path
        } catch (_: IOException) {
            null
        }
    }

    /**
     * The row is inserted with IS_PENDING set to 1 so that it stays hidden while bytes are
     * written, and it is published afterwards. The dates are stored in seconds, so createdAt 5999
     * ms becomes 5.
     */
    private fun saveBitmapWithMediaStore(payload: PaintingSavePayload): String? {
        val createdAt = payload.createdAt
        val displayName = createDisplayName(createdAt)
        val imageDetails = ContentValues().apply {
            put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "winetalk",
            )
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.DATE_ADDED, createdAt / 1000)
            put(MediaStore.Images.Media.DATE_MODIFIED, createdAt / 1000)
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val resolver = contentResolver
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageDetails) ?: return null
        return try {
            // A null stream is turned into an IOException so that the catch below deletes the
            // inserted row.
            resolver.openOutputStream(imageUri)?.use { outputStream ->
                payload.file.inputStream().use { input -> input.copyTo(outputStream) }
            } ?: throw IOException("Failed to open painting output stream")

            // Cleared so that the update changes only IS_PENDING and does not rewrite the other
            // columns.
            imageDetails.clear()
            imageDetails.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(imageUri, imageDetails, null, null)
            displayName
        } catch (_: IOException) {
            resolver.delete(imageUri, null, null)
            null
        }
    }

    private fun createDisplayName(createdAt: Long): String {
        // Locale.US keeps the digits ASCII on every device, which gives names like
        // winetalk_yyyyMMdd-HHmmss.png.
        val formatter = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
        return "winetalk_${formatter.format(Date(createdAt))}.png"
    }

    /**
     * A non-blank background URI takes priority. Otherwise the "pos" extra is read as a drawable
     * id, where 0 means no background. The id becomes a gradient if it matches a known drawable,
     * and a plain image resource if it does not.
     */
    private fun resolveInitialBackground(intent: Intent?): Background? {
        val imageUri = intent
            ?.getStringExtra(INITIAL_BACKGROUND_URI_KEY)
            ?.takeUnless { it.isBlank() }
            ?.let(Uri::parse)

        if (imageUri != null) {
            return Background.Image(
                source = ImageSource.Uri(imageUri),
                groupId = "background_custom_image",
            )
        }

        val backgroundId = intent?.getIntExtra("pos", 0)?.takeIf { it != 0 } ?: return null
        return resolveGradientBackground(backgroundId) ?: Background.Image(
            source = ImageSource.Resource(backgroundId),
        )
    }

    private fun resolveGradientBackground(backgroundId: Int): Background.LinearGradient2? {
        // The app's drawables and the painting library's drawables map to the same index from 1 to
        // 6, so either id gives the same gradient.
        val gradientId = when (backgroundId) {
            R.drawable.gradient_1,
            PaintingR.drawable.painting_bg_gradient_1,
            -> 1
            R.drawable.gradient_2,
            PaintingR.drawable.painting_bg_gradient_2,
            -> 2
            R.drawable.gradient_3,
            PaintingR.drawable.painting_bg_gradient_3,
            -> 3
            R.drawable.gradient_4,
            PaintingR.drawable.painting_bg_gradient_4,
            -> 4
            R.drawable.gradient_5,
            PaintingR.drawable.painting_bg_gradient_5,
            -> 5
            R.drawable.gradient_6,
            PaintingR.drawable.painting_bg_gradient_6,
            -> 6
            else -> null
        } ?: return null
        return GradientSpecs.forIndex(gradientId)
    }

    /**
     * A missing kind returns Screen early, and an unknown kind also falls back to Screen. Fixed
     * sizes default to 0×0 when an extra is missing and are left to CanvasSizeRules.isValid. A
     * ratio of 0, a negative ratio, NaN or infinity gives null, and onCreate then shows the size
     * toast and finishes.
     */
    private fun resolveInitialCanvasSizeOrNull(intent: Intent?): CanvasSize? =
        when (intent?.getStringExtra(CANVAS_SIZE_KIND_KEY) ?: return CanvasSize.Screen) {
            CANVAS_SIZE_SCREEN -> CanvasSize.Screen
            CANVAS_SIZE_FIXED_PIXELS -> {
                val width = intent.getIntExtra(CANVAS_SIZE_WIDTH_KEY, 0)
                val height = intent.getIntExtra(CANVAS_SIZE_HEIGHT_KEY, 0)
                if (CanvasSizeRules.isValid(width, height)) CanvasSize.Fixed(width, height) else null
            }
            CANVAS_SIZE_ASPECT_RATIO -> {
                val ratio = intent.getFloatExtra(CANVAS_SIZE_RATIO_KEY, 0f)
                if (ratio.isFinite() && ratio > 0f) CanvasSize.AspectRatio(ratio) else null
            }
            else -> CanvasSize.Screen
        }

    /**
     * A valid enum name in the mode extra wins. A missing or unrecognised name falls back to the
     * origin extra, where only "chalkboard" selects blackboard.
     */
    private fun resolvePaintingMode(intent: Intent?): PatternType {
        intent?.getStringExtra(PAINTING_MODE_KEY)?.let { name ->
            runCatching { PatternType.valueOf(name) }.getOrNull()?.let { return it }
        }
        return if (intent?.getStringExtra(ORIGIN_KEY) == "chalkboard") {
            PatternType.BLACKBOARD
        } else {
            PatternType.NORMAL
        }
    }

    companion object {
        const val PAINTING_MODE_KEY = "painting_mode"
        const val ORIGIN_KEY = "origin_key"
        const val EDIT_WORK_ID_KEY = "edit_work_id"
        private const val INITIAL_BACKGROUND_URI_KEY = "initial_background_uri"
        private const val CANVAS_SIZE_KIND_KEY = "canvas_size_kind"
        private const val CANVAS_SIZE_WIDTH_KEY = "canvas_size_width"
        private const val CANVAS_SIZE_HEIGHT_KEY = "canvas_size_height"
        private const val CANVAS_SIZE_RATIO_KEY = "canvas_size_ratio"
        private const val CANVAS_SIZE_SCREEN = "screen"
        private const val CANVAS_SIZE_FIXED_PIXELS = "fixed_pixels"
        private const val CANVAS_SIZE_ASPECT_RATIO = "aspect_ratio"

        fun createIntent(
            context: Context,
            mode: PatternType = PatternType.NORMAL,
            initialCanvasSize: CanvasSize = CanvasSize.Screen,
            initialBackgroundUri: Uri? = null,
        ): Intent {
            // Always writes the mode and a canvas kind, so resolveInitialCanvasSizeOrNull never
            // needs its missing-kind default for intents built here.
            return Intent(context, FreePaintingActivity::class.java).apply {
                putExtra(PAINTING_MODE_KEY, mode.name)
                putCanvasSize(initialCanvasSize)
                if (initialBackgroundUri != null) {
                    putExtra(INITIAL_BACKGROUND_URI_KEY, initialBackgroundUri.toString())
                }
            }
        }

        /**
         * The intent also carries the default screen canvas extras, which onCreate ignores because
         * the edit id is checked first.
         */
        fun createEditIntent(
            context: Context,
            workId: String,
            mode: PatternType,
        ): Intent =
            createIntent(context, mode).apply {
                putExtra(EDIT_WORK_ID_KEY, workId)
            }

        /**
         * Screen is written as the kind alone. Each other kind writes the extras that its branch
         * in resolveInitialCanvasSizeOrNull reads back.
         */
        private fun Intent.putCanvasSize(canvasSize: CanvasSize) {
            when (canvasSize) {
                CanvasSize.Screen -> putExtra(CANVAS_SIZE_KIND_KEY, CANVAS_SIZE_SCREEN)
                is CanvasSize.AspectRatio -> {
                    putExtra(CANVAS_SIZE_KIND_KEY, CANVAS_SIZE_ASPECT_RATIO)
                    putExtra(CANVAS_SIZE_RATIO_KEY, canvasSize.ratio)
                }
                is CanvasSize.Fixed -> {
                    putExtra(CANVAS_SIZE_KIND_KEY, CANVAS_SIZE_FIXED_PIXELS)
                    putExtra(CANVAS_SIZE_WIDTH_KEY, canvasSize.width)
                    putExtra(CANVAS_SIZE_HEIGHT_KEY, canvasSize.height)
                }
            }
        }
    }
}
