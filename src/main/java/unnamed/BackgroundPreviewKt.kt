/*
 * Renders a small preview for each kind of Background. A solid color fills a Box. A gradient is
 * painted on a Canvas with a brush from toBrush. An image draws a drawable resource across the
 * canvas, or shows a flat placeholder when none is given. The private draw helpers take the
 * DrawScope as a parameter rather than being extensions on it.
 */
package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

@Composable
fun BackgroundPreview(background: Background, @DrawableRes drawable: Int?, modifier: Modifier = Modifier) {
    when (background) {
        is Background.Solid -> {
            // A white fill gets a 1 dp light-gray rounded border so it stays visible on a white
            // screen. Every other color gets a 0 dp border.
            Box(
                modifier = modifier
                    .background(background.color)
                    .border(
                        width = if (background.color == Color.White) 1f.dp else 0f.dp,
                        color = Color(0xFFE0E0E0),
                        shape = RoundedCornerShape(6.dp)
                    )
            )
        }

        is Background.LinearGradient2 -> {
            Canvas(modifier) { drawBackgroundBrushRect(background, this) }
        }

        is Background.Image -> {
            // The drawable argument is only read for image backgrounds. Null shows an off-white
            // placeholder instead of an empty area.
            if (drawable == null) {
                Box(
                    modifier = modifier
                        .background(Color(0xFFF8F7F2))
                )
            } else {
                DrawableResourcePreview(drawable, modifier)
            }
        }
    }
}

@Composable
fun DrawableResourcePreview(@DrawableRes res: Int, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The context is read here during composition because the Canvas draw lambda is not composable
    // and cannot read LocalContext.
    Canvas(modifier) { drawDrawableResource(context, res, this) }
}

private fun drawBackgroundBrushRect(background: Background.LinearGradient2, scope: DrawScope) {
    // The current size is passed to toBrush on every draw, so the gradient follows the canvas when
    // it resizes.
    scope.drawRect(brush = toBrush(background, scope.size))
}

private fun drawDrawableResource(context: Context, @DrawableRes drawableRes: Int, scope: DrawScope) {
    // If the resource cannot be resolved, nothing is drawn and the canvas stays blank.
    val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return
    val canvas = scope.drawContext.canvas
    // The bounds are the canvas size truncated to ints, so the drawable stretches without keeping
    // its aspect ratio. For example, a 120.7 x 80.2 px canvas gives bounds of 120 x 80.
    drawable.setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
    drawable.draw(canvas.nativeCanvas)
}
