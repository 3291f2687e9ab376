/*
 * Shows a two-tab switch between normal and custom color modes. A tap on a tab reports a Boolean
 * through the callback: true means normal, false means custom. Selection is not stored here. The
 * caller passes isNormal back in, so the highlight only moves after the caller updates that value.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.evvovia.painting.R

@Composable
fun ColorTabLayout(isNormal:Boolean,callback: (Boolean) -> Unit,modifier: Modifier){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        ColorTab(stringResource(R.string.painting_color_normal), isNormal, Modifier.emptyClickable(onClick = { selectNormalColor(callback)}))
        // The custom tab is selected exactly when isNormal is false, so one of the two tabs is
        // always highlighted.
        ColorTab(stringResource(R.string.painting_color_custom), !isNormal,
            Modifier.emptyClickable(onClick = { selectCustomColor(callback) }))
    }
}

/**
 * 有选中状态的tab
 */
@Composable
fun ColorTab(text: String, selected: Boolean, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            color = if (selected) Color(0xFF738CF8) else Color(0xFF666666),
            fontSize = 14.sp
        )
        // The unselected bar is transparent but still takes 26 x 4 dp, so the tab height does not
        // change when the selection flips.
        Spacer(
            modifier = Modifier
                .padding(top = 2.dp)
                .size(26.dp, 4.dp)
                .background(if (selected) Color(0xFF738CF8) else Color.Transparent)
        )
    }
}

/**
 * Sends true, which ColorTabLayout treats as the normal mode.
 */
private fun selectNormalColor(callback: (Boolean) -> Unit){
    callback.invoke(true)
}

/**
 * Sends false, which turns off the normal mode.
 */
private fun selectCustomColor(callback: (Boolean) -> Unit){
    callback.invoke(false)
}
