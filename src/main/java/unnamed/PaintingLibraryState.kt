package unnamed

/**
 * The reference material shown beside the canvas: a stock picture from the app's assets or an
 * image picked from the album. [id] tells two materials apart (the preview closes when it changes).
 */
sealed interface PaintingLibraryState {
    val id: String

    data class Asset(val path: String) : PaintingLibraryState {
        override val id: String get() = "asset:$path"
    }

    data class Uri(val uri: android.net.Uri) : PaintingLibraryState {
        override val id: String get() = "uri:$uri"
    }
}
