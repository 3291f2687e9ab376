/*
 * Renders a horizontally scrolling row of category tabs, each drawn as an icon tile, a one-line
 * label and an underline bar. BackgroundCategoryTabs compares each tab's key with selectedKey and
 * hands BackgroundCategoryTab a selected flag and a click lambda that reports the tab back through
 * onSelect. Selection state is owned by the caller: a click only calls onSelect, and the highlight
 * moves only when the caller passes a new selectedKey. Labels come from labelText, which prefers a
 * string resource and falls back to the key.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

@Composable
fun BackgroundCategoryTabs(
    tabs: List<TabItem>,
    selectedKey: String,
    onSelect: (TabItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Because padding follows horizontalScroll, the 16 dp side insets belong to the scrolled
    // content and move with the tabs, while the scroll state is remembered across recompositions.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tabs.forEach { tab ->
            val selected = tab.key == selectedKey
            BackgroundCategoryTab(
                tab = tab,
                selected = selected,
                onClick = { onSelect(tab) }
            )
        }
    }
}


@Composable
fun BackgroundCategoryTab(
    tab: TabItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The same accent value is reused for the selected text, tile border and underline, so
    // changing it in one place needs the others changed to match.
    val textColor = if (selected) Color(0xFF738CF8) else Color(0xFF666666)
    // Each tab is a fixed 64 by 70 dp cell, and maxLines = 1 on the label keeps a long label from
    // growing it.
    Column(
        modifier = Modifier
            .size(width = 64.dp, height = 70.dp)
            .emptyClickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (selected) Color(0xFFE9EDFF) else Color(0xFFF2F2F2)
                )
                .border(
                    width = 1.dp,
                    color = if (selected) Color(0xFF738CF8) else Color.Transparent,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // When iconRes is null the tile stays an empty coloured box; otherwise the icon is
            // cropped to fill it, and the earlier clip rounds its corners.
            tab.iconRes?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Text(
            text = tab.labelText(),
            color = textColor,
            fontSize = 12.sp,
            maxLines = 1
        )
        // The bar always keeps its 3 dp of space and only turns transparent when unselected, so
        // selecting a tab does not shift the layout.
        Spacer(
            modifier = Modifier
                .size(width = 24.dp, height = 3.dp)
                .background(
                    if (selected) Color(0xFF738CF8) else Color.Transparent
                )
        )
    }
}



/**
 * For example, a tab with key "nature" and no labelRes shows the text "nature".
 */
@Composable
fun TabItem.labelText(): String {
    return labelRes?.let { stringResource(id = it) } ?: key
}
