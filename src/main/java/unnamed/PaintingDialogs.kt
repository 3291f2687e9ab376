/*
 * Shows a modal confirmation dialog sized from the screen, with a stretched background image, an
 * icon, a scrollable message and a cancel/confirm pair of buttons. PaintingConfirmDialog works out
 * its width and height limits from LocalConfiguration, then lays out a Box whose size comes from
 * the Column, with the background image stretched behind it. PaintingDialogButton draws each
 * action as rounded, coloured clickable text.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import dev.evvovia.painting.R

/**
 * Cancel, back press and a tap outside all call onDismiss. Neither callback closes the dialog by
 * itself, so the caller has to stop composing it.
 */
@Composable
fun PaintingConfirmDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String = stringResource(R.string.painting_dialog_confirm),
    confirmTextColor: Color = Color(0xFFFF2C2C),
    confirmBackground: Color = Color(0x80FFC7C1)
) {
    val configuration = LocalConfiguration.current
    // Width is 82% of the screen, capped at 320dp: a 360dp screen gives 295.2dp, while a 420dp
    // screen gives 344.4dp, which is capped to 320dp.
    val dialogWidth = minOf((configuration.screenWidthDp * 0.82f).dp, 320.dp)
    // On an 800dp-tall screen this caps the dialog at 560dp.
    val dialogHeight = (configuration.screenHeightDp * 0.7f).dp
    // 148dp is kept for the icon, spacing and buttons, so 560dp leaves 412dp for the message. On a
    // 250dp screen, 175 − 148 = 27dp, which is raised to the 48dp floor.
    val messageMaxHeight = maxOf(48.dp, dialogHeight - 148.dp)
    // Remembering the state keeps the message's scroll position across recompositions.
    val scrollState = rememberScrollState()

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .width(dialogWidth)
                .heightIn(max = dialogHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize makes the image follow the Box's size rather than set it, so the
            // Column alone decides the height.
            Image(
                painter = painterResource(id = R.mipmap.dialog_background),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.delete_image),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .size(44.dp)
                )
                // heightIn comes before verticalScroll, so a long message gets a bounded viewport
                // and scrolls inside it instead of pushing the buttons off screen.
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .heightIn(max = messageMaxHeight)
                        .verticalScroll(scrollState),
                    color = Color.Black,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Buttons are centered and wrap onto a new line when they don't fit.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 22.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cancel uses the same onDismiss as the back press and the outside tap.
                    PaintingDialogButton(
                        text = stringResource(R.string.painting_dialog_cancel),
                        textColor = Color(0xFF666666),
                        background = Color(0x80EAEAEA),
                        onClick = onDismiss
                    )
                    PaintingDialogButton(
                        text = confirmText,
                        textColor = confirmTextColor,
                        background = confirmBackground,
                        onClick = onConfirm
                    )
                }
            }
        }
    }
}

@Composable
fun PaintingDialogButton(
    text: String,
    textColor: Color,
    background: Color,
    onClick: () -> Unit
) {
    // Clip comes before background so the colour fills the rounded shape. The padding comes last,
    // so the text inset lies inside the coloured, minimum-height area.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(background)
            .defaultMinSize(minHeight = 32.dp)
            .emptyClickable(0L, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        color = textColor,
        fontSize = 13.sp,
        textAlign = TextAlign.Center
    )
}
