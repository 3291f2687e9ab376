/*
 * Builds a clickable modifier whose clicks run only when ClickGuard.isOnClickAndCanClick(click)
 * returns true, with click defaulting to 500L. emptyClickable wraps the work in composed so that
 * emptyClickableModifier can call remember and rememberUpdatedState for each use. On each click,
 * invokeOnClick checks the guard and then calls the latest callback.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

@Composable
private fun emptyClickableModifier(
    onClick: () -> Unit,
    source: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    click: Long,
    modifier: Modifier
): Modifier {
    // The lambda given to clickable captures only this State, so it still calls the newest onClick
    // after recomposition.
    val currentOnClick = rememberUpdatedState(newValue = onClick)
    // When the caller passes no source, a remembered one keeps the same instance across
    // recompositions.
    val interactionSource = source ?: remember { MutableInteractionSource() }
    return modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = { invokeOnClick(click, currentOnClick) }
    )
}

/**
 * 点击前经过 [ClickGuard.isOnClickAndCanClick] 检查的 Clickable Modifier
 */
fun Modifier.emptyClickable(
    click: Long = 500L,
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
) = composed {
    emptyClickableModifier(onClick, interactionSource, indication, enabled, onClickLabel, role, click, this)
}

private fun invokeOnClick(click: Long, currentOnClick: State<() -> Unit>) {
    // A false result drops the click without calling anything.
    if (ClickGuard.isOnClickAndCanClick(click)) currentOnClick.value.invoke()
}
