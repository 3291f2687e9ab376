/*
 * A background is one of three closed cases: a solid colour, a two-colour gradient or an image,
 * the last two with an optional group id.
 */
package unnamed

import androidx.compose.ui.graphics.Color

sealed interface Background {
    data class Solid(@get:JvmName("getColor") val color: Color) : Background

    data class LinearGradient2(
        @get:JvmName("getStartColor") val startColor: Color,
        @get:JvmName("getEndColor") val endColor: Color,
        val groupId: String? = null,
    ) : Background {
        /**
         * The text form leaves the 2 out of the class name.
         */
        override fun toString(): String = "LinearGradient(startColor=$startColor, endColor=$endColor, groupId=$groupId)"
    }

    data class Image(
        val source: ImageSource,
        val groupId: String? = null,
    ) : Background
}
