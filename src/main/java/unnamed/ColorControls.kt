/*
 * Builds a white color-selection panel with a two-state tab row, a thin divider, and a two-page
 * pager fed with the catalog's colors. The tab row writes a saveable boolean, and an effect keyed
 * on it scrolls the pager, so the selected tab drives the visible page. The tool model and both
 * callbacks go to the panel unchanged.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
public fun ColorControlsContent(
    model: PaintingToolState,
    onAction: () -> Unit,
    onModelChanged: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colorRepository = LocalReferenceSource.current.catalog
    // Keyed on the catalog instance, so the color list is read again only when a different catalog
    // is provided.
    val colors = remember(colorRepository) { colorRepository.colors }
    // Saveable, so the chosen tab survives recreation. It starts on the preset page.
    var showColors by rememberSaveable { mutableStateOf(true) }
    val pagerState = rememberPagerState { 2 }
    // page 0 shows the preset colors, page 1 the custom (HSV) picker
    LaunchedEffect(showColors) { pagerState.animateScrollToPage(if (showColors) 0 else 1)  }

    Column(modifier.background(Color.White)) {
        ColorTabLayout(
            showColors,
            { showColors = it },
            Modifier.padding(top = 34.dp).padding(horizontal = 60.dp).fillMaxWidth()
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0xFFE5E5E5)
        )

        ColorPanel(
            model,
            pagerState,
            colors,
            colorRepository::findPenIconRes,
            onAction,
            onModelChanged,
        )
    }
}
