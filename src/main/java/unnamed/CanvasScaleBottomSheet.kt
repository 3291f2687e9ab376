/*
 * Shows a modal bottom sheet for picking a canvas size and passes the chosen PickResult to the
 * caller. CanvasScaleBottomSheet wraps a header and a list of options, and both can close the
 * sheet. Closing runs the sheet's hide animation in a coroutine and calls onDismiss only once the
 * sheet is no longer visible. Every pick goes to the callback first. A CustomSize pick leaves the
 * sheet open.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralbenex.freepainting.R
import kotlinx.coroutines.launch

@Composable
fun CanvasScaleBottomSheet(
    show: Boolean, onDismiss: () -> Unit, callback: (PickResult) -> Unit, // 回调
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop.
    val sheetState= rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope runs the suspending hide() call from click handlers, which cannot suspend
    // themselves.
    val scope= rememberCoroutineScope()

    // The state and scope are remembered before this return, so they stay in the composition while
    // show is false and keep their values across toggles.
    if (!show) return

    // With dragHandle null the sheet has no grab bar. The navigation-bar insets keep the content
    // above the system navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(16.dp),
        containerColor = Color.White,
        scrimColor = Color(0x80000000),
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CanvasScaleHeader(
                onClose = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { error ->
                        if (!sheetState.isVisible) onDismiss()
                    }
                }
            )

            CanvasScaleList(
                Modifier.padding(bottom = 16.dp),
                callback = {
                    callback(it)
                    if (it !is PickResult.CustomSize) {
                        scope.launch { sheetState.hide() }.invokeOnCompletion { error ->
                            if (!sheetState.isVisible) onDismiss()
                        }
                    }
                }
            )

        }
    }
}

@Composable
private fun CanvasScaleHeader(onClose: () -> Unit) {
    // A fixed 62dp box holds the title and the close icon. Both carry an 8dp top padding, which
    // pushes them slightly below the vertical centre.
    Box(
        modifier = Modifier
            .height(62.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            "选择画布尺寸",
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.Center),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )

        Image(
            painterResource(R.drawable.icon_close), contentDescription = "关闭",
            modifier = Modifier
                .padding(top = 8.dp, end = 16.dp)
                .align(Alignment.CenterEnd)
                .size(24.dp)
                .emptyClickable { onClose() }
        )

    }
}

/**
 * Draws one option as its icon and label in a row. The label doubles as the icon's content
 * description.
 */
@Composable
internal fun CanvasScaleItem(
    result: PickResult, modifier: Modifier = Modifier
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(result.icon),
            contentDescription = result.label,
            modifier = Modifier.size(24.dp)
        )
        Text(
            result.label,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
private fun CanvasScaleList(modifier: Modifier = Modifier,callback: (PickResult) -> Unit){
    Column(modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Makes one 48dp full-width row for each entry in pickResults(), in that order. Each row
        // remembers its own interaction source for the ripple.
        pickResults().forEach { result->
            CanvasScaleItem(
                result,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clickable(
                        remember { MutableInteractionSource() },
                        ripple(),
                        onClick = {  callback(result) }
                    )
                    .padding(start = 16.dp)
            )
        }
    }
}
