/*
 * Shows a horizontally scrolling row of text tabs for the reference image categories. Each tab
 * takes its label from `getTabLabel` and is highlighted when its item's type equals
 * `selectedType`. A tap passes the whole item to `onSelect`; the caller holds the selection and
 * must pass the new `selectedType` back in for the highlight to move.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 图库选项卡切换
 */
@Composable
fun StockLibraryTabs(
    tabs: List<ReferenceItem>,
    selectedType: ReferenceType,
    onSelect: (ReferenceItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection compares by type, so list items that share a type are all highlighted
        // together.
        tabs.forEach { tab ->
            StockLibraryTab(
                label = getTabLabel(tab.type),
                selected = tab.type == selectedType,
                onClick = { onSelect(tab) }
            )
        }
    }
}

/**
 * 图库选项卡
 */
@Composable
fun StockLibraryTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The click modifier comes before the padding, so the padded area is part of the tappable
    // region.
    Column(
        modifier = Modifier
            .emptyClickable(onClick = onClick)
            .padding(horizontal = 2.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            color = if (selected) Color(0xFF738CF8) else Color(0xFF666666),
            fontSize = 14.sp,
            maxLines = 1
        )

        // The indicator bar is always laid out and only made transparent when unselected, so tab
        // height does not change as selection moves.
        Box(
            modifier = Modifier
                .size(width = 24.dp, height = 3.dp)
                .background(
                    if (selected) Color(0xFF738CF8) else Color.Transparent
                )
        )
    }
}

/**
 * The `when` is exhaustive, so adding a `ReferenceType` fails to compile until a label is added
 * here.
 */
fun getTabLabel(type: ReferenceType): String {
    return when (type) {
        ReferenceType.Album -> "相册"
        ReferenceType.Animal -> "动物"
        ReferenceType.Figure -> "人物"
        ReferenceType.LineDrawing -> "线稿图"
    }
}
