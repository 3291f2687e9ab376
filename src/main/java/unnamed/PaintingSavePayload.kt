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

/**
 * Exports the editor's picture for saving: the full-size PNG file, the document JSON and a preview,
 * stamped with the time of the save. Null when the export fails (the screen then shows its failure
 * toast).
 */
object PaintingImageExporter {
    fun export(source: PaintingExportSource): PaintingSavePayload? = runCatching {
        val document = source.currentDocument()
        PaintingSavePayload(
            file = source.exportFile(true),
            documentJson = PaintingJsonWriter.INSTANCE.serialize(document, source.palette),
            source = source.exportBytes(true, 100),
            createdAt = System.currentTimeMillis(),
            mode = source.palette,
        )
    }.getOrNull()
}
