package dev.evvovia.painting.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import dev.evvovia.painting.render.controller.PaintingRenderController

@Composable
fun PaintingRoute(
    pattern: PatternType = PatternType.NORMAL,
    background: Background? = null,
    canvasSizing: CanvasSizing = CanvasSizing.Default,
    palette: ColorPalette? = null,
    onBack: (() -> Unit)? = null,
    colorSelectCallback: ColorSelectCallback? = null
) {
    val activity = LocalActivity.current
    val source = ReferenceSourceKeys.holder()

    // A new controller is built whenever source, pattern, background, sizing or palette changes.
    val controller = remember(source, pattern, background, canvasSizing, palette) {
        source.factory().create(pattern, background, palette, canvasSizing)
    }

    // Keyed on the controller, so a replaced one is released, and so is the last one when the
    // route leaves composition.
    DisposableEffect(controller) {
        onDispose {
            controller.release()
        }
    }

    CompositionLocalProvider(ReferenceSourceKeys.localSource provides source) {
        // Without onBack, back finishes the hosting activity, if there is one.
        PaintingScreen(
            controller = controller,
            onBack = onBack ?: { activity?.finish() },
            colorSelectCallback = colorSelectCallback
        )
    }
}
