package unnamed

import java.io.File

/**
 * A painting the editor has exported for saving: the PNG [file], the document as JSON
 * ([PaintingJsonWriter]), the preview PNG bytes ([source]), when it was saved (ms) and its mode.
 * The editor screen calls it [SavedImage]; the activity that stores it calls it PaintingSavePayload.
 */
class PaintingSavePayload(
    val file: File,
    val documentJson: String,
    val source: ByteArray,
    val createdAt: Long,
    val mode: PatternType,
)

typealias SavedImage = PaintingSavePayload
