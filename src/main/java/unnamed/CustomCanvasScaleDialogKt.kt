/*
 * Shows a modal dialog where the user types a canvas width and height in pixels, then confirms or
 * cancels. CustomCanvasScaleDialog holds the two text values and seeds them from SizeStore. It
 * passes them down to CustomCanvasDialogContent, which lays out two CanvasPixelInputField boxes,
 * and edits come back up through change lambdas that strip non-digits. CustomCanvasDialogButtons
 * triggers confirm or cancel. On confirm, parseDimension turns each text into a size, and any
 * unusable value becomes 0 before onConfirm receives the pair.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

@Composable
fun CustomCanvasScaleDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onConfirm: (Int, Int) -> Unit,
    onCancel: () -> Unit
) {
    // When visible is false nothing inside is composed, so the remembered input states leave
    // composition and the next showing starts again from SizeStore.
    if (visible) {
        // A stored size outside 40..MAX_SIDE becomes an empty string so the placeholder shows
        // instead. For example, a stored width of 20 gives "", while 800 gives "800".
        val defaultWidth = SizeStore.width().takeIf { it in 40..CanvasSizeRules.MAX_SIDE }?.toString() ?: ""
        val defaultHeight = SizeStore.height().takeIf { it in 40..CanvasSizeRules.MAX_SIDE }?.toString() ?: ""
        // The key is always true inside this branch, so the value survives recomposition and
        // saved-state restore but is not reset by the key itself.
        val widthState = rememberSaveable(visible) { mutableStateOf(defaultWidth) }
        val heightState = rememberSaveable(visible) { mutableStateOf(defaultHeight) }
        
        // 焦点控制
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        
        // 自动获取焦点
        LaunchedEffect(visible) {
            // Waits one frame so the width field inside the Dialog window is composed and attached
            // to focusRequester before focus is requested. Requesting it earlier could find no
            // attached node.
            withFrameNanos { }
            focusRequester.requestFocus()
        }
        
        Dialog(onDismissRequest = onDismissRequest) {
            Column(
                modifier = Modifier.background(Color.White, RoundedCornerShape(16.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "自定义画布",
                    modifier = Modifier.padding(top = 24.dp),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                
                CustomCanvasDialogContent(
                    widthValue = widthState.value,
                    heightValue = heightState.value,
                    onWidthChange = { v -> widthState.value = v.filter { ch -> ch.isDigit() } },
                    onHeightChange = { v -> heightState.value = v.filter { ch -> ch.isDigit() } },
                    focusRequester = focusRequester,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                )
                
                CustomCanvasDialogButtons(
                    onConfirm = {
                        focusManager.clearFocus()
                        val widthValue = parseDimension(widthState.value) ?: 0
                        val heightValue = parseDimension(heightState.value) ?: 0
                        onConfirm(widthValue, heightValue)
                    },
                    onDismiss = onCancel,
                    modifier = Modifier
                        .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}

// Returns the pixel size only when it lies within 40..8000.
fun parseDimension(text: String): Int? {
    // toIntOrNull yields null for empty text and for numbers that overflow Int, such as
    // "5000000000". Such input then fails the same way as an out-of-range value.
    return text.toIntOrNull()?.takeIf { it in 40..CanvasSizeRules.MAX_SIDE }
}

/**
 * Lays out a single centered row: label, width field, "x", height field and "px". Only the width
 * field carries the focus requester, so it is the one that takes initial focus.
 */
@Composable
fun CustomCanvasDialogContent(
    widthValue: String,
    heightValue: String,
    onWidthChange: (String) -> Unit,
    onHeightChange: (String) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "尺寸",
            color = Color(0xFF333333),
            fontSize = 16.sp,
            modifier = Modifier.padding(end = 8.dp)
        )
        CanvasPixelInputField(
            value = widthValue,
            onValueChange = onWidthChange,
            placeholder = "宽",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(62.dp, 29.dp)
                .focusRequester(focusRequester)
        )
        Text(
            text = "x",
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(end = 8.dp)
        )
        CanvasPixelInputField(
            value = heightValue,
            onValueChange = onHeightChange,
            placeholder = "高",
            modifier = Modifier
                .padding(end = 4.dp)
                .size(62.dp, 29.dp)
        )
        Text(
            text = "px",
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(end = 8.dp)
        )
    }
}

/**
 * A stateless text box. It shows whatever value it is given and reports raw edits, leaving digit
 * filtering to the caller. The number keyboard type only selects the keyboard and does not reject
 * other characters.
 */
@Composable
fun CanvasPixelInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(Color(0xFFF6F6F6), RoundedCornerShape(4.dp)),
        textStyle = TextStyle(
            color = Color(0xFF333333),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color(0xFF6D51EC)),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The placeholder is drawn only while value is empty. It sits in the same centered
                // Box as innerTextField, which is composed after it so the cursor appears over the
                // hint.
                if (value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = Color(0xFFC4C4C4),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                innerTextField()
            }
        }
    )
}

/**
 * Places cancel on the left and confirm on the right, with a 17dp gap, and centers the pair in the
 * row.
 */
@Composable
fun CustomCanvasDialogButtons(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            17.dp,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button(
            onClick = onDismiss,
            modifier = Modifier.size(107.dp, 34.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFF1EEFF)
            )
        ) { Text(text = "取消") }
        // onConfirm here is the dialog's wrapper, which parses both fields before calling the
        // caller's callback.
        Button(
            onClick = onConfirm,
            modifier = Modifier.size(107.dp, 34.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF6D51EC)
            )
        ) { Text(text = "确认") }
    }
}
