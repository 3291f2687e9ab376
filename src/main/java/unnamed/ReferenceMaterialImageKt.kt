/*
 * Draws a reference picture described by a PaintingLibraryState. The picture is decoded into an
 * ImageBitmap from either an asset path or a content Uri. remember caches each decode, which is
 * redone only when the source or the context changes. Any failure yields null, and
 * ReferenceImageBitmap then draws a grey placeholder in place of the image.
 */
package unnamed

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun ReferenceMaterialImage(state: PaintingLibraryState, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    when (state) {
        is PaintingLibraryState.Asset -> {
            val bitmap = remember(state.path, context) {
                // runCatching turns a missing file or a decoder exception into null instead of
                // crashing composition.
                runCatching {
                    // use closes the stream even when decoding throws.
                    context.assets.open(state.path).use { i ->
                        BitmapFactory.decodeStream(i)?.asImageBitmap()
                    }
                }.getOrNull()
            }
            ReferenceImageBitmap(bitmap, modifier)
        }

        is PaintingLibraryState.Uri -> {
            val bitmap = remember(state.uri, context) {
                runCatching {
                    // openInputStream can return null, and the ?. then skips decoding so the
                    // result is null as well.
                    context.contentResolver.openInputStream(state.uri)?.use { i ->
                        BitmapFactory.decodeStream(i)?.asImageBitmap()
                    }
                }.getOrNull()
            }
            ReferenceImageBitmap(bitmap, modifier)
        }
    }
}

/**
 * Shows the decoded bitmap, or a placeholder box when it is null.
 */
@Composable
fun ReferenceImageBitmap(bitmap: ImageBitmap?, modifier: Modifier = Modifier) {
    if (bitmap == null) {
        // The box takes the caller's modifier, so the placeholder fills the same slot the image
        // would.
        Box(modifier.background(Color(0xFFF2F2F2)))
    } else {
        // Fit scales the whole image inside the bounds and keeps its aspect ratio.
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit
        )
    }
}
