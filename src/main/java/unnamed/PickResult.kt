package unnamed

import android.net.Uri
import androidx.annotation.DrawableRes
import com.ralbenex.freepainting.R

/** One choice of the canvas-size sheet: its icon and label, and the canvas it asks for. */
sealed class PickResult(@DrawableRes val icon: Int, val label: String) {
    /** The canvas fills the screen. */
    data object Screen : PickResult(R.drawable.icon_canvas_scale_screen, "全屏")

    /** A preset aspect ratio, width:height. */
    data class Ratio(val width: Int, val height: Int, @DrawableRes val iconRes: Int) :
        PickResult(iconRes, "$width:$height")

    /** A size in pixels; in the sheet it opens the custom size dialog. */
    data class CustomSize(val width: Int, val height: Int) :
        PickResult(R.drawable.icon_canvas_scale_custom, "自定义尺寸")

    /** An image as the canvas; aspectRatio is its height over its width. In the sheet it opens the picker. */
    data class PickedUri(val uri: Uri, val aspectRatio: Float) :
        PickResult(R.drawable.icon_canvas_scale_according_to_image, "按图片比例")
}

/** The sheet's choices, in order. */
fun pickResults(): List<PickResult> = listOf(
    PickResult.Screen,
    PickResult.Ratio(1, 1, R.drawable.icon_canvas_scale_1_1),
    PickResult.Ratio(3, 4, R.drawable.icon_canvas_scale_3_4),
    PickResult.Ratio(4, 3, R.drawable.icon_canvas_scale_4_3),
    PickResult.Ratio(9, 16, R.drawable.icon_canvas_scale_9_16),
    PickResult.Ratio(16, 9, R.drawable.icon_canvas_scale_16_9),
    PickResult.CustomSize(0, 0),
    PickResult.PickedUri(Uri.EMPTY, 0f),
)

/** Width and height of an image in pixels. */
data class ImageSize(val width: Int, val height: Int)

object PickResultMapper {
    /** The canvas size the painting screen starts with. */
    fun toSizeInfo(result: PickResult): CanvasSize = when (result) {
        PickResult.Screen -> CanvasSize.Screen
        is PickResult.Ratio -> CanvasSize.AspectRatio(result.width.toFloat() / result.height)
        is PickResult.CustomSize -> CanvasSize.Fixed(result.width, result.height)
        // CanvasSize's ratio is width over height.
        is PickResult.PickedUri ->
            if (result.aspectRatio > 0f) CanvasSize.AspectRatio(1f / result.aspectRatio) else CanvasSize.Screen
    }
}
