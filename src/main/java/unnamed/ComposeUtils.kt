/*
 * Offers a clickable modifier with no ripple or pressed indication, both as an extension and as a
 * plain function that takes the modifier. Inside the object both forms compile to the same JVM
 * signature, so the plain form carries its own JvmName.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * ComposeUtils.kt
 * @desc Compose 工具类
 */
object ComposeUtils {

    private fun invokeAction(action:()->Unit) {
        action.invoke()
    }


    /**
     * The same modifier for callers that pass the modifier in.
     */
    @Composable
    @JvmName("noAnimClickableOn")
    fun noAnimClickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.noAnimClickable(onClick)

    /**
     * 没有点击效果的clickable
     */
    @Composable
    fun Modifier.noAnimClickable(
        onClick: () -> Unit
    ): Modifier {
        // Passing null for both interactionSource and indication gives no visual feedback, and
        // then keeps the receiver's existing elements ahead of the clickable.
        return then(
            Modifier.clickable(
                interactionSource = null,
                indication = null,
                onClick = {
                    invokeAction(onClick)
                }
            )
        )
    }
}
