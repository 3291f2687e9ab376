/*
 * Draws the painting screen's top bar as one white row below the status bar. Back sits on the
 * left, with undo and redo after it, then a weighted spacer that pushes clear and save to the
 * right edge. Each of canUndo, canRedo, canClear and canSave from PaintingTopBarState is read
 * twice per icon, once for whether the icon takes taps and once for its tint. The tint is dark
 * gray (0xFF333333) when the action is allowed and gray when it is not. The callbacks are passed
 * through unchanged to the icons.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dev.evvovia.painting.R

@Composable
fun PaintingTopBar(
    state: PaintingTopBarState,
    onBack: () -> Unit,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onClear: () -> Unit,
    onSave: () -> Unit
) {
    // Status bar padding is applied outside the Surface, so the bar's content starts below the
    // system bar while the white background extends under it.
    val modifier = Modifier
        .background(Color.White)
        .statusBarsPadding()

    Surface(
        modifier = modifier
    ) {
        TopBarContent(
            onBack = onBack,
            state = state,
            onUndo = onUndo,
            onRedo = onRedo,
            onClear = onClear,
            onSave = onSave
        )
    }
}

/**
 * Used only by the back icon to call its callback.
 */
private fun invokeCallback(function: () -> Unit) {
    function()
}

@Composable
private fun TopBarContent(
    onBack: () -> Unit,
    state: PaintingTopBarState,
    onUndo: () -> Unit,
    onRedo: () -> Unit,
    onClear: () -> Unit,
    onSave: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No enabled argument is passed here, so the back icon does not depend on the bar state.
        Image(
            painterResource(R.mipmap.ic_arrow_left_black),
            "绘画-返回按钮",
            (Modifier
                    .padding(start = 15.dp)
                    .size(24.dp)).emptyClickable(onClick = {
                    invokeCallback(onBack)

                })
        )
        // Enabled state and tint both read canUndo, keeping the icon's look and its tap response
        // in step; redo follows the same pattern with canRedo.
        Image(
            painterResource(R.mipmap.ic_undo),
            "绘画-撤销",
            (Modifier
                    .padding(start = 32.dp)
                    .size(24.dp)).emptyClickable(enabled = state.canUndo(),
                onClick = onUndo),
            colorFilter = ColorFilter.tint(if (state.canUndo()) Color(0xFF333333) else Color.Gray),
        )
        Image(
            painterResource(R.mipmap.ic_redo),
            "绘画-重做",
            (Modifier
                    .padding(start = 26.dp)
                    .size(24.dp)).emptyClickable(enabled = state.canRedo(),
                onClick = onRedo),
            colorFilter = ColorFilter.tint(if (state.canRedo()) Color(0xFF333333) else Color.Gray),
        )
        // Weight 1 with fill = true takes all width left by the icons, so clear and save always
        // sit at the right end.
        Spacer(
            modifier = Modifier
                .weight(1f, true)
        )
        // No start padding is needed because the spacer directly precedes this icon.
        Image(
            painterResource(R.mipmap.ic_clear),
            "绘画-清空",
            (Modifier
                    .size(24.dp)).emptyClickable(enabled = state.canClear(),
                onClick = onClear),
            colorFilter = ColorFilter.tint(if (state.canClear()) Color(0xFF333333) else Color.Gray),
        )
        // The 15dp end padding mirrors the back icon's 15dp start padding, so the row has even
        // outer margins.
        Image(
            painterResource(R.mipmap.ic_save),
            "绘画-保存",
            (Modifier
                    .padding(
                        start = 26.dp,
                        end = 15.dp
                    )
                    .size(24.dp)).emptyClickable(enabled = state.canSave(),
                onClick = onSave),
            colorFilter = ColorFilter.tint(if (state.canSave()) Color(0xFF333333) else Color.Gray),
        )
    }
}
