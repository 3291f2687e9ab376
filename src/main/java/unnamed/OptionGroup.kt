package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One background group of the painting catalogue as the background gallery reads it: the tab
 * (group id, icon, title) and the images of its options.
 */
class OptionGroup(
    val id: String,
    @DrawableRes private val icon: Int?,
    @StringRes private val title: Int?,
    val options: List<Option>,
) {
    fun groupId(): String = id

    fun iconRes(): Int? = icon

    fun titleRes(): Int? = title

    /** One option of the group; [imageId] is null for an option that has no picture. */
    class Option(val id: String, @DrawableRes val imageId: Int?)
}
