/*
 * Entry composable for the painting screen. It builds a controller through the reference source's
 * factory and keeps it while its inputs stay equal. It disposes the controller when it is replaced
 * or leaves composition, and provides the source to the screen's subtree through a composition
 * local.
 */
package dev.evvovia.painting.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import unnamed.Background
import unnamed.CanvasSize
import unnamed.PaintingDocument
import unnamed.PaintingSavePayload
import unnamed.PatternType
import unnamed.ReferenceSourceKeys

@Composable
fun PaintingRoute(
    patternType: PatternType = PatternType.NORMAL,
    initialBackground: Background? = null,
    initialCanvasSize: CanvasSize = CanvasSize.Screen,
    initialDocument: PaintingDocument? = null,
    onFinish: (() -> Unit)? = null,
    onPaintingSaved: ((PaintingSavePayload) -> Boolean)? = null
) {
    val activity = LocalActivity.current
    val source = ReferenceSourceKeys.holder()

    // A new controller is built whenever source, pattern, background, sizing or document changes.
    val controller = remember(source, patternType, initialBackground, initialCanvasSize, initialDocument) {
        source.factory().createController(patternType, initialBackground, initialDocument, initialCanvasSize)
    }

    // Keyed on controller, so a rebuilt controller disposes the previous one when the old effect
    // leaves.
    DisposableEffect(controller) {
        onDispose {
            controller.dispose()
        }
    }

    CompositionLocalProvider(ReferenceSourceKeys.localSource provides source) {
        // Without onFinish, back finishes the hosting activity, if there is one.
        PaintingScreen(
            controller = controller,
            onExitRequest = onFinish ?: { activity?.finish(); Unit },
            onSaveImage = onPaintingSaved
        )
    }
}
